/*
 * Runs Bluetooth LE discovery: startScanning starts an unfiltered low-latency scan through a
 * handler on the worker thread, arms a stop after the timeout, and schedules a check of connected
 * bonded devices at about 80% of it. Each result passes through ScanCallbackImpl, which drops
 * names held in skippedNames and addresses IotScanManager already reports, then hands the result
 * to ScanHandler as message 4. There the advertised name is matched against rules from
 * ScanRuleManager, and type, subtype and serial come from slices of the name or from manufacturer
 * data in the raw advertisement; the product is looked up through DbUtils and DeviceFoundEvent
 * objects are posted on RxBus. StateReceiver is registered only while a scan runs and stops it on
 * any adapter state except STATE_ON; skippedNames is shared by the callback and worker threads
 * under lock.
 */
package app.devicescan;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.ParcelUuid;
import android.text.TextUtils;

import com.vivo.iot.sdk.IotScanManager;
import com.vivo.iot.sdk.db.DeviceInfo;
import com.vivo.iot.sdk.db.ProductCodeInfo;
import com.vivo.iot.sdk.rx.RxBus;

import event.DeviceFoundEvent;
import app.scan.model.BleItem;
import app.scan.model.BleScanRuleBean;
import device.scan.AppContext;
import device.scan.ByteUtils;
import device.scan.Logger;
import device.scan.WorkerThread;
import iot.scan.store.DbUtils;

import java.lang.reflect.Method;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 蓝牙扫描器
 */
public class BleDeviceScanner {

  /**
   * Guards skippedNames, which onScanResult reads on the callback thread while ScanHandler clears
   * and fills it on the worker thread; every access below takes this lock.
   */
  private Object lock = new Object();
  /**
   * volatile so the double-checked creation in getInstance hands other threads a fully built
   * instance.
   */
  private static volatile BleDeviceScanner instance = null;
  private BluetoothManager bluetoothManager;
  private BluetoothAdapter adapter;
  /**
   * Set when a scan starts or when the adapter reports STATE_ON, cleared on stop; stopScanning
   * calls stopScan on it with scanCallback.
   */
  private BluetoothLeScanner scanner;
  private ScanCallbackImpl scanCallback;
  /**
   * True between a successful start and stopScanning; it decides whether startScanning begins a
   * new scan or only re-arms the timers, and whether stopScanning has a receiver to unregister.
   */
  private AtomicBoolean scanning = new AtomicBoolean(false);
  private BroadcastReceiver stateReceiver;
  private Handler handler;
  /**
   * Advertised names that matched no rule; onScanResult drops results carrying any of them.
   * Messages 4 and 5 clear it before parsing, so it only holds names from the latest parse.
   */
  private List<String> skippedNames;

  /**
   * If the system service is missing, adapter and stateReceiver stay null; isBluetoothEnabled then
   * returns false, so startScanning returns before it could register a null receiver.
   */
  private BleDeviceScanner() {
    bluetoothManager = (BluetoothManager) AppContext.context.getSystemService(Context.BLUETOOTH_SERVICE);
    if (bluetoothManager != null) {
      adapter = bluetoothManager.getAdapter();
      stateReceiver = new StateReceiver();
    }
    // Parsing, database lookups and reflection all run through this handler on the worker thread's
    // looper, not on the thread that delivers scan callbacks.
    handler = new ScanHandler(WorkerThread.getInstance().getLooper());
    scanCallback = new ScanCallbackImpl();
    skippedNames = new ArrayList<>();
  }

  /**
   * The outer unsynchronized check keeps later calls lock-free; the second check inside the class
   * lock stops two threads from each building an instance.
   */
  public static BleDeviceScanner getInstance() {
    if (instance == null) {
      synchronized (BleDeviceScanner.class) {
        if (instance == null) {
          instance = new BleDeviceScanner();
        }
      }
    }
    return instance;
  }

  /**
   * Only feeds the state log line in StateReceiver; codes outside the four states, such as
   * BluetoothAdapter.ERROR, come back as the raw number inside the fallback text.
   */
  private static String stateName(int btState) {
    switch (btState) {
      case BluetoothAdapter.STATE_ON:
        return "ON";
      case BluetoothAdapter.STATE_TURNING_ON:
        return "TURNING_ON";
      case BluetoothAdapter.STATE_TURNING_OFF:
        return "TURNING_OFF";
      case BluetoothAdapter.STATE_OFF:
        return "OFF";
      default:
        return "?!?!? (" + btState + ')';
    }
  }

  /**
   * Low-latency mode favours the fastest discovery over power use while the scan lasts.
   */
  private ScanSettings createScanSettings() {
    ScanSettings.Builder builder = new ScanSettings.Builder();
    builder.setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY);
    return builder.build();
  }

  /**
   * Returns bonded devices that are currently connected, for message 5. getConnectionState and
   * isConnected are reached by reflection; any exception is caught and printed and the list built
   * so far is returned, so the caller gets an empty or partial list instead of an exception.
   */
  private ArrayList getConnectedDevices() {
    ArrayList deviceList = new ArrayList<BluetoothDevice>();
    try {
      Method getConnectionState =
          BluetoothAdapter.class.getDeclaredMethod("getConnectionState");
      getConnectionState.setAccessible(true);
      // The adapter-wide state is checked first; unless it is STATE_CONNECTED no bonded device is
      // inspected.
      int state = (int) getConnectionState.invoke(adapter);
      if (state == BluetoothAdapter.STATE_CONNECTED) {
        Logger.info("BleDeviceScanner", "BluetoothAdapter.STATE_CONNECTED");
        Set<BluetoothDevice> devices = adapter.getBondedDevices();
        Logger.info("BleDeviceScanner", "devices:" + devices.size());
        for (BluetoothDevice device : devices) {
          Method isConnected = BluetoothDevice.class.getDeclaredMethod("isConnected");
          isConnected.setAccessible(true);
          if ((Boolean) isConnected.invoke(device)) {
            Logger.info("BleDeviceScanner", "connected:" + device.getName());
            deviceList.add(device);
          }
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return deviceList;
  }

  /**
   * Handles message 4: the first rule whose main regex matches the whole advertised name
   * (String.matches needs a full match) decides how the device is described. With an ads item
   * whose dfInt is above 0 the raw advertisement goes to parseAdStructures; otherwise type,
   * subtype and serial are cut out of the name itself. A name that no rule matches is added to
   * skippedNames.
   */
  @SuppressWarnings("deprecation")
  private void parseAdData(ScanResult scanResult) {
    if (scanResult == null || scanResult.getScanRecord() == null || scanResult.getScanRecord().getDeviceName() == null) {
      return;
    }
    String deviceName = scanResult.getScanRecord().getDeviceName();
    Logger.debug("BleDeviceScanner", "[parseAdData] deviceName:" + deviceName);
    boolean hasAdDevice = false;
    List<BleScanRuleBean> bleRegexBeanList = ScanRuleManager.getInstance().getBleRules();
    // With no rules nothing can match; returning here also leaves skippedNames untouched, so the
    // same name is parsed again on its next result.
    if (bleRegexBeanList == null || bleRegexBeanList.size() == 0) {
      Logger.error("BleDeviceScanner", "[parseAdData] bleRegexList null." + (bleRegexBeanList == null));
      return;
    }
    for (BleScanRuleBean bleRegexBean : bleRegexBeanList) {
      if (bleRegexBean == null) {
        continue;
      }
      String vendorCode = bleRegexBean.getVendorCode();
      String regex = bleRegexBean.getMainRegex();
      // A rule with an empty regex is passed over rather than matching every name.
      if (TextUtils.isEmpty(regex) || !deviceName.matches(regex)) {
        continue;
      }
      Logger.debug("BleDeviceScanner", "[parseAdData] match deviceName:" + deviceName);
      // Set before any lookup, so a matched name whose product is unknown stays out of
      // skippedNames and is parsed again on later results.
      hasAdDevice = true;
      byte[] deviceDataBytes = scanResult.getScanRecord().getBytes();
      String ssid = deviceName;
      DeviceInfo deviceInfo = new DeviceInfo();
      deviceInfo.setName(deviceName);
      deviceInfo.setDeviceMac(scanResult.getDevice().getAddress());
      deviceInfo.setDeviceSSID(ssid);
      deviceInfo.setVendorCode(vendorCode);
      deviceInfo.setLevel(scanResult.getRssi());
      BleItem adsItem = bleRegexBean.getAds();
      if (adsItem != null && adsItem.getDfInt() > 0) {
        //解析广播
        parseAdStructures(deviceInfo, bleRegexBean, deviceDataBytes);
      } else {
        BleItem bleItemType = bleRegexBean.getType();
        BleItem bleItemMode = bleRegexBean.getMode();
        BleItem bleItemSn = bleRegexBean.getSn();
        // Without a mode item the config type falls back to 5.
        if (bleItemMode != null) {
          deviceInfo.setConfigType(bleItemMode.getDfInt());
        } else {
          deviceInfo.setConfigType(5);
        }
        StringBuffer buffer = new StringBuffer(ssid);
        //sn
        String snTmp = null;
        // Serial slice: for name "AB123456" with position 2 and length 6 the serial is "123456";
        // with length 0, or a slice running past the name, it takes everything from position to
        // the end. A position beyond the name length makes substring throw. An empty slice falls
        // back to the item's default string.
        if (bleItemSn != null) {
          int snPostion = bleItemSn.getPosition();
          if (snPostion >= 0) {
            if (bleItemSn.getLength() > 0 && buffer.length() >= (snPostion + bleItemSn.getLength())) {
              snTmp = buffer.substring(snPostion, snPostion + bleItemSn.getLength());
            } else {
              snTmp = buffer.substring(snPostion);
            }
          }
          if (TextUtils.isEmpty(snTmp)) {
            snTmp = bleItemSn.getDfStr();
          }
        }
        String typeTmp = null;
        String subTypeTmp = null;
        // Type and subtype follow the same slicing rule as the serial; the subtype is only read
        // when a type item exists.
        if (bleItemType != null) {
          int typePostion = bleItemType.getPosition();
          if (typePostion >= 0) {
            if (bleItemType.getLength() > 0 && buffer.length() >= (typePostion + bleItemType.getLength())) {
              typeTmp = buffer.substring(typePostion, typePostion + bleItemType.getLength());
            } else {
              typeTmp = buffer.substring(typePostion);
            }
          }
          if (TextUtils.isEmpty(typeTmp)) {
            typeTmp = bleItemType.getDfStr();
          }
          BleItem bleItemSubType = bleRegexBean.getSubtype();
          if (bleItemSubType != null) {
            int subTypePostion = bleItemSubType.getPosition();
            if (subTypePostion >= 0) {
              if (bleItemSubType.getLength() > 0 && buffer.length() >= (subTypePostion + bleItemSubType.getLength())) {
                subTypeTmp = buffer.substring(subTypePostion, subTypePostion + bleItemSubType.getLength());
              } else {
                subTypeTmp = buffer.substring(subTypePostion);
              }
            }
            if (TextUtils.isEmpty(subTypeTmp)) {
              subTypeTmp = bleItemSubType.getDfStr();
            }
          }
        }
        // The product lookup needs a type; subtype may be null and is passed through as it is.
        if (!TextUtils.isEmpty(typeTmp)) {
          //ble_product_code 查询产品信息
          ProductCodeInfo deviceBleProductCode = DbUtils.queryProductCodeInfoByCodes(vendorCode, typeTmp, subTypeTmp);
          if (deviceBleProductCode != null) {
            String brandName = deviceBleProductCode.getVendorName();
            deviceInfo.setClassId(deviceBleProductCode.getMainCode());
            deviceInfo.setCategory(deviceBleProductCode.getCategory());
            if (!TextUtils.isEmpty(deviceBleProductCode.getSubName())) {
              // Display name is vendor name plus sub name, or plus main name when there is no sub
              // name, followed by the serial; with neither name the scanned name stays.
              deviceInfo.setName(brandName + deviceBleProductCode.getSubName() + snTmp);
            } else if (!TextUtils.isEmpty(deviceBleProductCode.getMainName())) {
              deviceInfo.setName(brandName + deviceBleProductCode.getMainName() + snTmp);
            }
            Logger.debug("BleDeviceScanner", " device productCodeInfo: " + deviceBleProductCode);
            // Posted only when the product is found; an unknown product is logged and nothing is
            // posted.
            RxBus.getInstance().post(new DeviceFoundEvent(deviceInfo, 1, 0));
          } else {
            Logger.debug("BleDeviceScanner", "[parseAdData] product code is not exist:" + vendorCode + ", " + typeTmp + ", " + subTypeTmp);
          }
        } else {
          Logger.debug("BleDeviceScanner", "[parseAdData] device type is null.");
        }
      }
      // Only the first matching rule is applied, even when later rules would match too.
      break;
    }
    if (!hasAdDevice) {
      synchronized (lock) {
        skippedNames.add(deviceName);
      }
    }
  }

  /**
   * Reads type and serial from the payload of a manufacturer-specific AD structure, using each
   * item's position and length as byte offsets. Order 1 copies the bytes reversed, order 0 as they
   * are: for data {0x10,0x20,0x30,0x40}, position 1 and length 2, order 1 gives {0x30,0x20} and
   * order 0 gives {0x20,0x30}. Unlike the name path, the event is posted even when no product is
   * found, carrying only the scanned fields.
   */
  private void parseManufacturerData(DeviceInfo deviceInfo, BleScanRuleBean bleRegexBean, byte[] data) {
    if (deviceInfo == null || bleRegexBean == null || data == null || data.length <= 0) {
      return;
    }
    BleItem bleItem = bleRegexBean.getType();
    if (bleItem != null) {
      String typeTmp = null;
      // The slice is only taken when it fits inside the data; otherwise the item's default string
      // is used.
      if (bleItem.getPosition() >= 0 && bleItem.getLength() > 0 && data.length > 0 && data.length >= (bleItem.getPosition() + bleItem.getLength())) {
        byte[] type = new byte[bleItem.getLength()];
        if (bleItem.getOrder() == 1) {//大端，字节反序
          for (int i = 0; i < bleItem.getLength(); i++) {
            type[i] = data[bleItem.getPosition() + bleItem.getLength() - 1 - i];
          }
        } else if (bleItem.getOrder() == 0) { //小端
          for (int i = 0; i < bleItem.getLength(); i++) {
            type[i] = data[bleItem.getPosition() + i];
          }
        }
        typeTmp = ByteUtils.bytesToString(type);
      }
      if (TextUtils.isEmpty(typeTmp)) {
        typeTmp = bleItem.getDfStr();
      }
      if (!TextUtils.isEmpty(typeTmp)) {
        //ble_product_code 查询产品信息
        ProductCodeInfo deviceBleProductCode = DbUtils.queryProductCodeInfo(bleRegexBean.getVendorCode(), typeTmp);
        if (deviceBleProductCode != null) {
          String brandName = deviceBleProductCode.getVendorName();
          // Class id and category are only set when the product has a sub or main name.
          if (!TextUtils.isEmpty(deviceBleProductCode.getSubName())) {
            deviceInfo.setName(brandName + deviceBleProductCode.getSubName());
            deviceInfo.setClassId(deviceBleProductCode.getMainCode());
            deviceInfo.setCategory(deviceBleProductCode.getCategory());
          } else if (!TextUtils.isEmpty(deviceBleProductCode.getMainName())) {
            deviceInfo.setName(brandName + deviceBleProductCode.getMainName());
            deviceInfo.setClassId(deviceBleProductCode.getMainCode());
            deviceInfo.setCategory(deviceBleProductCode.getCategory());
          }
        }
      }
    }
    // The serial is stored separately in deviceSn here rather than appended to the name.
    String snTmp = null;
    BleItem bleItemSn = bleRegexBean.getSn();
    if (bleItemSn != null) {
      if (bleItemSn.getPosition() >= 0 && bleItemSn.getLength() > 0 && data.length > 0 && data.length >= (bleItemSn.getPosition() + bleItemSn.getLength())) {
        byte[] sn = new byte[bleItemSn.getLength()];
        if (bleItemSn.getOrder() == 1) {
          for (int i = 0; i < bleItemSn.getLength(); i++) {
            sn[i] = data[bleItemSn.getPosition() + bleItemSn.getLength() - 1 - i];
          }
        } else if (bleItemSn.getOrder() == 0) {
          for (int i = 0; i < bleItemSn.getLength(); i++) {
            sn[i] = data[bleItemSn.getPosition() + i];
          }
        }
        snTmp = ByteUtils.bytesToString(sn);
      }
      if (TextUtils.isEmpty(snTmp)) {
        snTmp = bleItemSn.getDfStr();
      }
      if (!TextUtils.isEmpty(snTmp)) {
        deviceInfo.setDeviceSn(snTmp);
      }
    }

    Logger.debug("BleDeviceScanner", " onScanResult deviceInfo:" + deviceInfo);
    RxBus.getInstance().post(new DeviceFoundEvent(deviceInfo, 1, 0));
  }

  /**
   * Posts one event per matched connected device; unmatched names reach skippedNames only when at
   * least one device matched.
   */
  private void handleDevices(List<BluetoothDevice> devices) {
    ScanResultHolder holder = parseConnectionDevices(devices);
    if (holder == null) {
      return;
    }

    if (holder.matchedDevices != null && holder.matchedDevices.size() > 0) {
      for (DeviceInfo device : holder.matchedDevices) {
        RxBus.getInstance().post(new DeviceFoundEvent(device, 1, 0));
      }
      synchronized (lock) {
        if (holder.unmatchedNames != null) {
          skippedNames.addAll(holder.unmatchedNames);
        }
      }
    }
  }

  /**
   * Applies the same name rules as parseAdData to connected devices but collects results instead
   * of posting them. Returns null for no devices or no rules. Devices with an empty name or
   * address are passed over without counting as unmatched.
   */
  private ScanResultHolder parseConnectionDevices(Collection<BluetoothDevice> devices) {
    if (devices == null || devices.size() == 0) {
      return null;
    }
    List<BleScanRuleBean> bleRegexBeanList = ScanRuleManager.getInstance().getBleRules();
    if (bleRegexBeanList == null || bleRegexBeanList.size() == 0) {
      Logger.error("BleDeviceScanner", "[parseDevices] bleRegexList null." + (bleRegexBeanList == null));
      return null;
    }
    ScanResultHolder holder = new ScanResultHolder();
    String deviceName;
    for (BluetoothDevice device : devices) {
      deviceName = device.getName();
      String deviceMac = device.getAddress();
      if (TextUtils.isEmpty(deviceMac) || TextUtils.isEmpty(deviceName)) {
        continue;
      }

      // Marks that some rule's regex matched; a device lands in unmatchedNames only when no rule
      // matched at all.
      boolean isMatch = false;
      for (BleScanRuleBean bleRegexBean : bleRegexBeanList) {
        String regex = bleRegexBean.getMainRegex();
        if (TextUtils.isEmpty(regex) || !deviceName.matches(regex)) {
          continue;
        }
        Logger.debug("BleDeviceScanner", "[parseConnetionDevice] match device name: " + deviceName);
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.setName(deviceName);
        deviceInfo.setDeviceMac(deviceMac);
        deviceInfo.setDeviceSSID(deviceName);
        deviceInfo.setVendorCode(bleRegexBean.getVendorCode());

        BleItem bleItemType = bleRegexBean.getType();
        BleItem bleItemMode = bleRegexBean.getMode();
        BleItem bleItemSn = bleRegexBean.getSn();

        if (bleItemMode != null) {
          deviceInfo.setConfigType(bleItemMode.getDfInt());
        } else {
          deviceInfo.setConfigType(5);
        }
        // Starts as an empty string here, so a missing serial adds nothing to the built name.
        String snTmp = "";
        StringBuffer buffer = new StringBuffer(deviceName);

        if (bleItemSn != null) {
          int snPostion = bleItemSn.getPosition();
          if (snPostion >= 0) {
            if (bleItemSn.getLength() > 0 && buffer.length() >= (snPostion + bleItemSn.getLength())) {
              snTmp = buffer.substring(snPostion, snPostion + bleItemSn.getLength());
            } else {
              snTmp = buffer.substring(snPostion);
            }
          }
          if (TextUtils.isEmpty(snTmp)) {
            snTmp = bleItemSn.getDfStr();
          }
        }

        String typeTmp = null;
        String subTypeTmp = null;
        if (bleItemType != null) {
          int typePostion = bleItemType.getPosition();
          if (typePostion >= 0) {
            if (bleItemType.getLength() > 0 && buffer.length() >= (typePostion + bleItemType.getLength())) {
              typeTmp = buffer.substring(typePostion, typePostion + bleItemType.getLength());
            } else {
              typeTmp = buffer.substring(typePostion);
            }
          }
          if (TextUtils.isEmpty(typeTmp)) {
            typeTmp = bleItemType.getDfStr();
          }
          BleItem bleItemSubType = bleRegexBean.getSubtype();
          if (bleItemSubType != null) {
            int subTypePostion = bleItemSubType.getPosition();
            if (subTypePostion >= 0) {
              if (bleItemSubType.getLength() > 0 && buffer.length() >= (subTypePostion + bleItemSubType.getLength())) {
                subTypeTmp = buffer.substring(subTypePostion, subTypePostion + bleItemSubType.getLength());
              } else {
                subTypeTmp = buffer.substring(subTypePostion);
              }
            }
            if (TextUtils.isEmpty(subTypeTmp)) {
              subTypeTmp = bleItemSubType.getDfStr();
            }
          }

        }
        // A matching rule that yields no type ends the search for this device: it counts as
        // matched but no DeviceInfo is kept.
        if (TextUtils.isEmpty(typeTmp)) {
          Logger.warn("BleDeviceScanner", "ble scan device type is null ");
          isMatch = true;
          break;
        }
        //ble_product_code 查询产品信息
        ProductCodeInfo deviceBleProductCode = DbUtils.queryProductCodeInfoByCodes(bleRegexBean.getVendorCode(), typeTmp, subTypeTmp);
        if (deviceBleProductCode != null) {
          String brandName = deviceBleProductCode.getVendorName();
          deviceInfo.setClassId(deviceBleProductCode.getMainCode());
          if (!TextUtils.isEmpty(deviceBleProductCode.getSubName())) {
            deviceInfo.setName(brandName + deviceBleProductCode.getSubName() + snTmp);

            deviceInfo.setCategory(deviceBleProductCode.getCategory());
          } else if (!TextUtils.isEmpty(deviceBleProductCode.getMainName())) {
            deviceInfo.setName(brandName + deviceBleProductCode.getMainName() + snTmp);

            deviceInfo.setCategory(deviceBleProductCode.getCategory());
          }
          Logger.debug("BleDeviceScanner", " device productCodeInfo: " + deviceBleProductCode);
          // Only devices whose product is found are returned; an unknown product still counts as
          // matched below.
          holder.matchedDevices.add(deviceInfo);
        } else {
          Logger.warn("BleDeviceScanner", "ble scan device product code is not exist ");
        }
        isMatch = true;
        break;
      }
      if (!isMatch) {
        holder.unmatchedNames.add(deviceName);
      }
    }
    return holder;
  }

  /**
   * Walks the advertisement as length-type-data structures, each length byte covering the type
   * byte plus the data. Example: bytes 0x05,0xFF,a,b,c,d give length 5, type 0xFF and the 4-byte
   * payload a,b,c,d, passed to parseManufacturerData. A zero length, a length beyond the remaining
   * bytes, or two or fewer bytes left ends the walk.
   */
  private void parseAdStructures(DeviceInfo deviceInfo, BleScanRuleBean bleRegexBean, byte[] byteArray) {
    // Little-endian because multi-byte fields in BLE advertising data are stored least significant
    // byte first.
    ByteBuffer buf = ByteBuffer.wrap(byteArray).order(ByteOrder.LITTLE_ENDIAN);
    while (buf.remaining() > 2) {
      int length = buf.get() & 0xFF;
      if (length == 0) break;
      if (length > buf.remaining()) break;
      byte type = buf.get();
      // From here length counts only the data bytes after the type byte.
      length -= 1;
      switch (type) {
        case 0x01: // flags
          if (length > 0) {
            byte flags = buf.get();
            length--;
            Logger.debug("BleDeviceScanner", " Bluetooth flags: " + flags);
          }
          break;
        case 0x02: // partial list of 16-bit UUIDs
        case 0x03: // complete list of 16-bit UUIDs
        case 0x14: // list of 16-bit Service Solicitation UUIDs
          while (length >= 2) {
            // Each 16-bit value is placed into the Bluetooth base UUID form.
            ParcelUuid parcelUuid = ParcelUuid.fromString(String.format(
                "%08x-0000-1000-8000-00805f9b34fb", buf.getShort()));
            length -= 2;
          }
          break;
        case 0x04: // partial list of 32 bit service UUIDs
        case 0x05: // complete list of 32 bit service UUIDs
          while (length >= 4) {
            ParcelUuid parcelUuid = ParcelUuid.fromString(String.format(
                "%08x-0000-1000-8000-00805f9b34fb", buf.getInt()));
            Logger.debug("BleDeviceScanner", "UUID: " + parcelUuid);
            length -= 4;
          }
          break;
        case 0x06: // partial list of 128-bit UUIDs
        case 0x07: // complete list of 128-bit UUIDs
        case 0x15: // list of 128-bit Service Solicitation UUIDs
          while (length >= 16) {
            // Both halves are read so the position moves past each 16-byte UUID.
            long lsb = buf.getLong();
            long msb = buf.getLong();
            length -= 16;
          }
          break;
        case 0x08: // short local device name
        case 0x09: // complete local device name
          // The name takes all remaining data of the structure.
          byte sb[] = new byte[length];
          buf.get(sb, 0, length);
          length = 0;
          Logger.debug("BleDeviceScanner", " local name:" + new String(sb).trim());
          break;
        // The cast is needed because type is a signed byte; the int 0xFF would never equal it.
        case (byte) 0xFF: // manufacturer specific data
          Logger.debug("BleDeviceScanner", " MANUFATURER LENGTH " + length);
          byte[] data = new byte[length];
          buf.get(data, 0, length);
          length = 0;
          parseManufacturerData(deviceInfo, bleRegexBean, data);
          break;
        default:
          break;
      }
      // Skips data a case left unread, e.g. a flags structure of length 3 leaves one byte, so the
      // next structure starts in the right place. Casting to Buffer binds the call to
      // Buffer.position(int), present on every runtime, rather than the ByteBuffer override added
      // in Java 9.
      if (length > 0) {
        try {
          ((Buffer) buf).position(buf.position() + length);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
  }

  /**
   * Called only when a scan starts and undone only when the scanning flag is cleared, so each
   * unregister follows a register.
   */
  private void registerReceiver() {
    IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
    AppContext.context.registerReceiver(stateReceiver, filter);
  }

  private void unregisterReceiver() {
    AppContext.context.unregisterReceiver(stateReceiver);
  }

  /**
   * False when there is no adapter.
   */
  public boolean isBluetoothEnabled() {
    return adapter != null && adapter.isEnabled();
  }

  /**
   * Starts a scan that ends itself after timeout milliseconds, or only re-arms the timers when a
   * scan is already running. Returns false for a negative timeout, Bluetooth off, or no LE
   * scanner. Synchronized with stopScanning so the flag, receiver and timers change together.
   */
  public synchronized boolean startScanning(final int timeout) {
    if (timeout < 0) {
      Logger.debug("BleDeviceScanner", "[startScanning] timeout<0 : " + timeout);
      return false;
    }
    if (!isBluetoothEnabled()) {
      Logger.debug("BleDeviceScanner", "[startScanning] ble close.");
      return false;
    }
    boolean startSuccess = false;
    Logger.debug("BleDeviceScanner", "startScanning Scanning");
    if (!this.scanning.get()) {
      final BluetoothLeScanner leScanner = this.adapter.getBluetoothLeScanner();
      this.scanner = leScanner;
      if (leScanner != null) {
        // The flag is set before the scan actually starts on the worker thread, so a second call
        // in between only re-arms the timers.
        this.scanning.set(true);
        registerReceiver();
        startSuccess = true;
        // startScan runs on the worker thread; null filters means every advertiser is reported.
        handler.post(new Runnable() {
          @Override
          public void run() {
            leScanner.startScan(null, createScanSettings(), scanCallback);
          }
        });
        // On timeout, event code 1 is posted before stopScanning, which then posts code 2.
        handler.postDelayed(new Runnable() {
          @Override
          public void run() {
            RxBus.getInstance().post(new DeviceFoundEvent(null, 1, 1));
            stopScanning();
          }
        }, timeout);
        // Connected-device check at 80% of the timeout in integer arithmetic: 10000 gives 8000, 15
        // gives 8, and any timeout below 10 gives 0, so it runs at once.
        handler.sendEmptyMessageDelayed(5, (timeout / 10 * 8));
      }
    } else {
      startSuccess = true;
      // Removes every pending callback and message, including queued message-4 results not yet
      // parsed, then arms a fresh stop and check; each repeated call extends the scan.
      handler.removeCallbacksAndMessages(null);
      handler.postDelayed(new Runnable() {
        @Override
        public void run() {
          RxBus.getInstance().post(new DeviceFoundEvent(null, 1, 1));
          stopScanning();
        }
      }, timeout);
      handler.sendEmptyMessageDelayed(5, (timeout / 10 * 8));
    }
    return startSuccess;
  }

  /**
   * Cancels all pending handler work; when a scan runs it clears the flag, unregisters the
   * receiver and stops the LE scan. Event code 2 is posted on every call, scanning or not.
   */
  public synchronized void stopScanning() {
    Logger.debug("BleDeviceScanner", "Stopping Scanning");
    handler.removeCallbacksAndMessages(null);
    if (this.scanning.get()) {
      this.scanning.set(false);
      this.unregisterReceiver();
      try {
        // stopScan is skipped with Bluetooth off; an IllegalStateException from the adapter going
        // off meanwhile is caught and logged.
        if (this.isBluetoothEnabled() && this.scanner != null) {
          this.scanner.stopScan(this.scanCallback);
        }
      } catch (IllegalStateException e) {
        Logger.debug("BleDeviceScanner", "bluetooth is close by other" + e);
      }

      this.scanner = null;
    }
    RxBus.getInstance().post(new DeviceFoundEvent(null, 1, 2));
  }

  /**
   * Result of parseConnectionDevices: found devices to post and names that matched no rule.
   */
  private static class ScanResultHolder {

    public List<String> unmatchedNames = new ArrayList<>();
    public List<DeviceInfo> matchedDevices = new ArrayList<>();

    public ScanResultHolder() {
    }
  }

  /**
   * Reacts to adapter state changes while a scan runs. STATE_ON only refreshes the scanner
   * reference; every other state, including unknown ones, stops the scan and drops the scanner.
   * For STATE_OFF, event code 2 is posted here and again by stopScanning.
   */
  private class StateReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
      if (intent == null) {
        return;
      }
      String intentAction = intent.getAction();
      if (TextUtils.isEmpty(intentAction)) {
        return;
      }
      if (intentAction.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
        final int btState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
        final String btStateName = stateName(btState);
        switch (btState) {
          case BluetoothAdapter.STATE_ON:
            Logger.debug("BleDeviceScanner", "STATE_ON");

            scanner = adapter.getBluetoothLeScanner();

            return;
          case BluetoothAdapter.STATE_TURNING_ON:
            break;
          case BluetoothAdapter.STATE_TURNING_OFF:
            break;
          case BluetoothAdapter.STATE_OFF:
            RxBus.getInstance().post(new DeviceFoundEvent(null, 1, 2));
            break;
          default:
            Logger.debug("BleDeviceScanner", "STATE default");
            stopScanning();
            scanner = null;
            return;
        }
        Logger.debug("BleDeviceScanner", "STATE_OTHER : " + btStateName);
        stopScanning();
        scanner = null;
      }
    }
  }

  /**
   * Message 4 carries one ScanResult to parseAdData; message 5 runs the connected-device check.
   * Both clear skippedNames first, so its contents come from the current parse only.
   */
  @SuppressWarnings("deprecation")
  private class ScanHandler extends Handler {
    public ScanHandler(Looper looper) {
      super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      if (msg == null) {
        return;
      }
      switch (msg.what) {
        case 4: {
          synchronized (lock) {
            skippedNames.clear();
          }
          parseAdData((ScanResult) msg.obj);
        }
        break;
        //处理蓝牙连接设备的扫描
        case 5: {
          synchronized (lock) {
            skippedNames.clear();
          }
          ArrayList deviceList = getConnectedDevices();
          if (deviceList != null && !deviceList.isEmpty()) {
            handleDevices(deviceList);
          }
        }
        break;
        default:
          break;
      }
    }
  }

  /**
   * Only onScanResult does work here; failures and batch results go straight to the base class.
   */
  @SuppressWarnings("deprecation")
  private class ScanCallbackImpl extends ScanCallback {
    @Override
    public void onScanFailed(int errorCode) {
      super.onScanFailed(errorCode);
    }

    @Override
    public void onBatchScanResults(List<ScanResult> results) {
      super.onBatchScanResults(results);
    }

    @Override
    public void onScanResult(int callbackType, ScanResult result) {
      super.onScanResult(callbackType, result);
      // Results lacking a name or device address are dropped before any rule is tried.
      if (result != null && result.getScanRecord() != null
          && result.getScanRecord().getDeviceName() != null
          && result.getDevice() != null
          && result.getDevice().getAddress() != null) {
        String deviceName = result.getScanRecord().getDeviceName();
        // Held while reading skippedNames so the list is not read in the middle of the worker
        // thread's clear-and-fill.
        synchronized (lock) {
          //过滤不匹配的名称
          if (skippedNames.contains(deviceName)) {
            Logger.debug("BleDeviceScanner", "[onScanResult] not match name:" + result.getScanRecord().getDeviceName());
            return;
          }
          //过滤已添加的设备
          if (IotScanManager.getInstance().hasFoundDevice(result.getDevice().getAddress())) {
            Logger.debug("BleDeviceScanner", " onScanResult device is added: " + result.getDevice().getAddress());
            return;
          }
          // The whole ScanResult travels in msg.obj to parseAdData on the worker thread.
          Message handlerMessage = handler.obtainMessage();
          handlerMessage.what = 4;
          handlerMessage.obj = result;
          handler.sendMessage(handlerMessage);
        }
      }
    }
  }

}
