/*
 * Runs SSDP discovery on the current Wi-Fi network on the IntentService worker thread and reports
 * each accepted device as a DeviceFoundEvent on RxBus. startScan queues an intent, and
 * onHandleIntent passes it to handleScan. handleScan either replays devices cached by a scan
 * started within the last 20 seconds or calls scanSsdpDevices, which sends two search requests in
 * turn from a socket bound to the SSDP local port. Root-device replies are reported directly,
 * while AVTransport replies are checked against the found-device store or an HTTP probe, then
 * cached and reported. Static fields hold the cache, the scan timing and a stop flag shared by
 * stopScan, the replay loop and both receive loops.
 */
package com.vivo.iot.sdk.devicescan.upnp;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.SystemClock;
import android.text.TextUtils;

import ssdp.DiscoveredDevice;
import ssdp.SsdpMessage;

import com.vivo.iot.sdk.db.DeviceInfo;
import com.vivo.iot.sdk.db.FoundDeviceInfo;
import com.vivo.iot.sdk.db.ProductCodeInfo;
import com.vivo.iot.sdk.rx.RxBus;

import event.DeviceFoundEvent;

import device.scan.AppContext;
import device.scan.IoUtils;
import device.scan.Logger;
import device.scan.NetworkUtils2;

import iot.scan.store.DbUtils;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * <p>
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 * <p>
 */
public class UPnPIntentService extends IntentService {
    private static final String TAG = "UPnPIntentService";

    private static final String ACTION_SCAN = "com.vivo.vhome.devicescan.ssdp.action.scan";
    private static final String ACTION_SCAN_STOP = "com.vivo.vhome.devicescan.ssdp.action.stop";

    /**
     * Carries the caller's delay in milliseconds; handleScan raises any value below 8000 to 8000.
     */
    private static final String EXTRA_SCAN = "com.vivo.vhome.devicescan.ssdp.extra.scan";

    /**
     * The name given to IntentService names its worker thread, and every queued intent runs on
     * that thread one after another.
     */
    public UPnPIntentService() {
        super("UPnPIntentService");
    }

    /**
     * Holds the devices from the AVTransport phase of the last scan. It is cleared when a scan
     * starts and replayed by handleScan inside the 20-second window. Being static, it outlives
     * each service instance within the process.
     */
    private static List cachedDevices = new ArrayList();
    /**
     * Holds the elapsedRealtime value at the start of the last real scan. Replays do not update
     * it, so the window is counted from the last real scan. Because the cache starts empty, the
     * first call always scans even though this starts at 0.
     */
    private static long lastScanStartTime = 0L;
    private static long lastScanEndTime = lastScanStartTime;
    /**
     * Maps a device uuid to the IP it answered from. It is rebuilt in a local map during each scan
     * and replaced as a whole at the end.
     */
    private static HashMap cachedUuidAddresses = new HashMap();

    /**
     * Shared stop flag. stopScan sets it, the replay loop and both receive loops check it, and
     * handleScan clears it before work and sets it afterwards. scanSsdpDevices also uses it as its
     * lock object.
     */
    private static AtomicBoolean scanFinished = new AtomicBoolean(false);

    /**
     * Checks whether a set-top box answers on port 8080 (setting iot.stb.port) at the given IP.
     */
    public static boolean probeSkyworthStb(String ip) {
        if (TextUtils.isEmpty(ip)) {
            return false;
        }

        String url = "http://" + ip + ":" + Integer.getInteger("iot.stb.port", 8080) + "/connect";
        // Only the read timeout is set to 3 seconds. execute() is synchronous, so the caller's
        // thread blocks for the whole exchange, which in scanSsdpDevices is the service worker.
        OkHttpClient okHttpClient = new OkHttpClient.Builder().readTimeout(3L, TimeUnit.SECONDS).build();
        Request request = new Request.Builder().url(url).get().build();
        boolean avaliable = false;
        Call mCall = okHttpClient.newCall(request);
        Response response = null;
        try {
            response = mCall.execute();
            // Only status 200 counts. Any other status, or an exception such as a refused
            // connection or a timeout, returns false.
            if (response != null && response.code() == 200) {
                Logger.info(TAG, "skyworth stb device found " + ip);
                avaliable = true;
            }
        } catch (Exception e) {
            Logger.error(TAG, "execption: " + e.getMessage());
        } finally {
            // Closes the response on every path, including the exception path.
            IoUtils.close(response);
        }

        return avaliable;
    }

    /**
     * Turns a discovered device into a DeviceInfo. It returns null when the product-code table has
     * no row for the device's vendor code under the STB category, and callers then post no event.
     */
    private DeviceInfo buildDeviceInfo(DiscoveredDevice upnpDevice) {
        DeviceInfo devInfo = new DeviceInfo();
        // The MAC is used both as the MAC and as the serial number.
        devInfo.setDeviceMac(upnpDevice.getMac());
        devInfo.setDeviceSn(upnpDevice.getMac());
        devInfo.setIp(upnpDevice.getIp());
        devInfo.setSsid_24(upnpDevice.getSsid24());
        devInfo.setSsid_5(upnpDevice.getSsid5());
        devInfo.setConfigType(5);
        devInfo.setVendorCode(upnpDevice.getVendorCode());
        devInfo.setLevel(upnpDevice.getLevel());

        ProductCodeInfo productCodeInfo =
            DbUtils.queryProductCodeInfo(upnpDevice.getVendorCode(), "STB");

        if (productCodeInfo != null) {
            String deviceName = productCodeInfo.getVendorName();
            devInfo.setClassId(productCodeInfo.getMainCode());

            // Builds the name from the vendor name plus the sub name, or else plus the main name.
            // For example, vendor V and sub name Box give VBox. When both are empty, no name is
            // set.
            if (!TextUtils.isEmpty(productCodeInfo.getSubName())) {
                devInfo.setName(deviceName + productCodeInfo.getSubName());
            } else if (!TextUtils.isEmpty(productCodeInfo.getMainName())) {
                devInfo.setName(deviceName + productCodeInfo.getMainName());
            }

            Logger.info(TAG, "[getDeviceInfoFromUpnpDevice] deviceinfo:" + devInfo);

            return devInfo;
        } else {
            Logger.info(TAG, "[getDeviceInfoFromUpnpDevice] null");
            return null;
        }
    }

    /**
     * Strips one pair of surrounding double quotes, so "Home" with quotes becomes Home. Null,
     * empty input, a bare pair of quotes and an unquoted name all give an empty string, and
     * scanSsdpDevices then returns without searching.
     */
    private static String unquote(String value) {
        if (!TextUtils.isEmpty(value) && value.length() > 2 && value.startsWith("\"") && value.endsWith("\"")) {
            return value.substring(1, value.length() - 1);
        } else {
            return "";
        }
    }

    /**
     * Starts this operation to perform upnp device discovery. If
     * the service is already performing a task this action will be queued.
     *
     * @see IntentService
     */
    public static void startScan(int mScanRetryDelay) {
        Logger.info(TAG, " [startActionScan] ");
        // Without a network, nothing is queued and no event is posted.
        if (!NetworkUtils2.isNetworkAvailable()) {
            return;
        }

        Intent intent = new Intent(AppContext.context, UPnPIntentService.class);
        intent.setAction(ACTION_SCAN);
        intent.putExtra(EXTRA_SCAN, mScanRetryDelay);
        // startService can throw IllegalStateException when the app is not allowed to start
        // services from the background. The request is then logged and dropped.
        try {
            AppContext.context.startService(intent);
        } catch (IllegalArgumentException | IllegalStateException ex) {
            Logger.info(TAG, " [startActionScan] failed, ex: " + ex);
        }
    }

    /**
     * Ends a running search after its current receive and stops the service.
     */
    public static void stopScan() {
        Logger.info(TAG, " [stopActionScan] ");
        // Setting the flag is what ends a running loop at its next check, which comes after at
        // most one 1-second receive plus any probe in progress. stopService does not interrupt the
        // intent already being handled on the worker thread.
        scanFinished.set(true);
        AppContext.context.stopService(new Intent(AppContext.context, UPnPIntentService.class));
    }

    /**
     * Both bounds are exclusive: 2412 MHz gives true, while 5180, 2400 and 2500 give false. The
     * result decides which SSID field receives the current network name.
     */
    public static boolean is24GHz(int frequency) {
        if (frequency > 2400 && frequency < 2500) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_SCAN.equals(action)) {
                final int scanDelay = intent.getIntExtra(EXTRA_SCAN, 0);
                handleScan(scanDelay);
            } else if (ACTION_SCAN_STOP.equals(action)) {
                handleStop();
            }
        }
    }

    /**
     * Handle action Scan in the provided background thread with the provided
     * parameters.
     */
    private void handleScan(int mScanRetryDelay) {
        long now = SystemClock.elapsedRealtime();
        Logger.info(TAG, "[handleActionScan] " + now);

        // Replays the cache when the last real scan started no more than 20000 ms ago and the
        // cache has entries. Example: with a last start at 100000 and now at 115000, the
        // difference is 15000, so the cache is reused. At 121000 the difference is 21000, so a new
        // scan runs. An empty cache always leads to a new scan.
        if ((now - lastScanStartTime <= 20000) && (cachedDevices == null || cachedDevices.size() != 0)) {
            Logger.info(TAG, "discovery Too frequent ,return the cache!");
            // Clearing the flag first lets stopScan end the replay early; the set after the loop
            // marks the replay as done.
            scanFinished.set(false);
            for (Object device : cachedDevices) {
                if (scanFinished.get()) {
                    break;
                } else {
                    DeviceInfo devInfo = buildDeviceInfo((DiscoveredDevice) device);
                    if (devInfo != null) {
                        RxBus.getInstance().post(new DeviceFoundEvent(devInfo, 2, 0));
                    }
                }
            }

            scanFinished.set(true);
        } else {
            // Stamping the time at the start means intents queued while this scan runs also fall
            // inside the window.
            lastScanStartTime = now;
            int delayTime = mScanRetryDelay;
            // For example, 0 becomes 8000, while 12000 stays as it is.
            if (delayTime < 8000) {
                delayTime = 8000;
            }

            scanFinished.set(false);
            scanSsdpDevices(delayTime);
            scanFinished.set(true);
        }
    }

    private void handleStop() {
    }

    /**
     * Runs both search phases synchronously and posts events from inside the loops as replies
     * arrive. It returns when both loops end or an IOException occurs. It returns early when Wi-Fi
     * is off, has no connection info, or its SSID unquotes to empty.
     */
    public void scanSsdpDevices(int mScanRetryDelay) {
        DatagramSocket clientSocket = null;

        try {
            // Emptying the cache up front means an early return or an exception leaves it empty
            // until this or a later scan adds entries.
            cachedDevices.clear();
            // Filled locally and published to cachedUuidAddresses only after both phases finish,
            // so an IOException keeps the previous map.
            HashMap tempCachedUuidAddresses = new HashMap();

            WifiManager wifiManager = (WifiManager) AppContext.context.getSystemService(Context.WIFI_SERVICE);
            if (wifiManager != null && wifiManager.isWifiEnabled()) {
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                if (wifiInfo == null) {
                    return;
                }

                String currentSSID = unquote(wifiInfo.getSSID());
                if (TextUtils.isEmpty(currentSSID)) {
                    return;
                }

                // Frequency and RSSI are read once. Every device found in this scan gets the same
                // RSSI and the same SSID field, because both values describe the phone's own link.
                int frequence = wifiInfo.getFrequency();
                int deviceLevel = wifiInfo.getRssi();
                // The search group and ports come from the settings read by SsdpMessage.
                InetAddress inetAddress = InetAddress.getByName(SsdpMessage.groupAddress());
                SsdpMessage ssdpRequest =
                        new SsdpMessage(SsdpMessage.groupAddress(), SsdpMessage.groupPort(), 1, "urn:schemas-upnp-org:service:AVTransport:1", null);
                // Builds two requests with different search targets. The root-device request is
                // sent first, and the AVTransport request only after the first phase ends.
                byte mssearchData[] = ssdpRequest.toString().getBytes();
                DatagramPacket dgPacket = new DatagramPacket(mssearchData, ssdpRequest.toString().getBytes().length,
                        inetAddress, SsdpMessage.groupPort());
                SsdpMessage ssdpRootDeviceRequest =
                        new SsdpMessage(SsdpMessage.groupAddress(), SsdpMessage.groupPort(), 1, "iot:rootdevice", null);
                byte rootDeviceMssearchData[] = ssdpRootDeviceRequest.toString().getBytes();
                DatagramPacket rootDeviceBgPacket = new DatagramPacket(rootDeviceMssearchData,
                        ssdpRootDeviceRequest.toString().getBytes().length, inetAddress, SsdpMessage.groupPort());
                // Holding the lock on the shared flag keeps two callers of this public method from
                // binding the local port at the same time. stopScan only sets the flag and takes
                // no lock, so it still reaches a scan in progress.
                synchronized (scanFinished) {
                    // SSDP replies are sent back to the sender's port. Binding to 1900 (setting
                    // iot.ssdp.localPort) is what lets this socket receive them. SO_REUSEADDR must
                    // be set before the bind to let another 1900 listener coexist.
                    clientSocket = new DatagramSocket(null);
                    clientSocket.setReuseAddress(true);
                    clientSocket.bind(new InetSocketAddress(SsdpMessage.localPort()));
                    // Each receive waits at most 1000 ms before throwing SocketTimeoutException.
                    clientSocket.setSoTimeout(1000);
                    // A phase ends after 7 receive attempts, when the flag is set, or when its
                    // budget falls to 300 ms or less. Example: seven 1000 ms timeouts bring the
                    // 7000 budget to about 0, but the count of 7 ends the loop first. Every
                    // datagram uses one attempt, so each phase reads at most 7 replies.
                    int maxsearch = 7;
                    long leftSearchTime = 7000;
                    // Search for iot root devices first
                    clientSocket.send(rootDeviceBgPacket);
                    while (maxsearch-- > 0 && !scanFinished.get()) {
                        if (leftSearchTime > 300) {
                            long start = SystemClock.elapsedRealtime();
                            try {
                                // DatagramSocket truncates replies longer than 2048 bytes to the
                                // buffer size.
                                byte datas[] = new byte[2048];
                                DatagramPacket receivePacket = new DatagramPacket(datas, datas.length);
                                clientSocket.receive(receivePacket);
                                // Measured right after receive, so only the wait is charged to the
                                // budget. Parsing, database work and HTTP work that follow are not
                                // charged.
                                long searchCost = SystemClock.elapsedRealtime() - start;
                                // receipt message handle.
                                HashMap<String, String> neaderMap = new HashMap<>();

                                String msgData = new String(receivePacket.getData(), 0, receivePacket.getLength());
                                String strArr[] = msgData.split("\r\n");
                                // Each line with a colon-space separator becomes a header, with
                                // the key upper-cased so header case does not matter. Lines
                                // without it, such as the status line, are skipped, and for a
                                // repeated header the last value wins. The first group is greedy,
                                // so a line with several ': ' splits at the last one.
                                Pattern p = Pattern.compile("(.*): (.*)");
                                for (String temp : strArr) {
                                    Matcher m = p.matcher(temp);
                                    if (m.matches()) {
                                        String key = m.group(1).toUpperCase();
                                        String value = m.group(2);
                                        neaderMap.put(key, value);
                                    }
                                    Logger.info(TAG, "[startScanSsdpDevices] line1:" + temp);
                                }

                                Logger.info(TAG, " LOCATION: " + neaderMap.get("LOCATION") + "\n SERVER:"
                                        + neaderMap.get("SERVER") + "\n ST: " + neaderMap.get("ST") + "\n USN: "
                                        + neaderMap.get("USN"));
                                // Only root-device replies are handled in this phase. Other
                                // replies are read and ignored, but each still uses an attempt.
                                if (TextUtils.equals(neaderMap.get("ST"), "iot:rootdevice")) {
                                    String iotHeaderValue = neaderMap.get("IOT");
                                    if (!TextUtils.isEmpty(iotHeaderValue)) {
                                        // Example: the IOT value
                                        // uuid:abc::type:tv::name:x::manufacture:m gives uuid abc
                                        // and manufacturer m. A value not in this shape is
                                        // skipped.
                                        Pattern uuidPattern = Pattern
                                                .compile("uuid:(.*)::type:(.*)::name:(.*)::manufacture:(.*)");
                                        Matcher m = uuidPattern.matcher(iotHeaderValue);
                                        if (m.matches()) {
                                            if (m.groupCount() >= 4) {
                                                String deviceUuid = m.group(1);
                                                String manufacture = m.group(4);
                                                // Only the first address seen for a uuid is kept.
                                                if (!tempCachedUuidAddresses.containsKey(deviceUuid)) {
                                                    tempCachedUuidAddresses.put(deviceUuid, receivePacket.getAddress().getHostAddress());
                                                }

                                                Logger.info(TAG, "uuid: " + deviceUuid + "\r\n"
                                                        + receivePacket.getAddress().getHostAddress());

                                                // Root devices are posted right away. They are
                                                // neither added to cachedDevices nor checked against
                                                // the found-device store, so a cache replay never
                                                // includes them.
                                                DiscoveredDevice rootDevice = new DiscoveredDevice();
                                                rootDevice.setLastSeen(SystemClock.elapsedRealtime());
                                                rootDevice.setManufacturer(manufacture);
                                                rootDevice.setIp(receivePacket.getAddress().getHostAddress());
                                                rootDevice.setUuid(deviceUuid);
                                                rootDevice.setRssi(deviceLevel);

                                                if (!tempCachedUuidAddresses.containsKey(deviceUuid)) {
                                                    tempCachedUuidAddresses.put(deviceUuid, receivePacket.getAddress().getHostAddress());
                                                }

                                               if (is24GHz(frequence)) {
                                                    rootDevice.setSsid24(currentSSID);
                                                } else {
                                                    rootDevice.setSsid5(currentSSID);
                                                }

                                                DeviceInfo rootDeviceInfo = buildDeviceInfo(rootDevice);
                                                if (rootDeviceInfo != null) {
                                                    RxBus.getInstance()
                                                            .post(new DeviceFoundEvent(rootDeviceInfo, 2, 0));
                                                }
                                            }
                                        }
                                    }
                                }
                                leftSearchTime -= searchCost;
                            } catch (SocketTimeoutException ex) {
                                long searchCost = SystemClock.elapsedRealtime() - start;
                                leftSearchTime -= searchCost;
                                Logger.info(TAG, "SocketTimeoutException [rootsmartdevice]");
                            }
                        } else {
                            break;
                        }
                    }

                    // Binding a fresh socket before the second search drops any replies to the
                    // first search still queued on the old socket.
                    IoUtils.close(clientSocket);
                    clientSocket = new DatagramSocket(null);
                    clientSocket.setReuseAddress(true);
                    clientSocket.bind(new InetSocketAddress(SsdpMessage.localPort()));
                    clientSocket.setSoTimeout(1000);
                    maxsearch = 7;
                    // The second phase gets 8000 ms instead of 7000, with the same cap of 7
                    // attempts.
                    leftSearchTime = 8000;
                    clientSocket.send(dgPacket);
                    while (maxsearch-- > 0 && !scanFinished.get()) {
                        if (leftSearchTime > 300) {
                            long start = SystemClock.elapsedRealtime();
                            try {
                                byte datas[] = new byte[2048];
                                DatagramPacket receivePacket = new DatagramPacket(datas, datas.length);
                                clientSocket.receive(receivePacket);
                                long searchCost = SystemClock.elapsedRealtime() - start;
                                // receipt message handle.
                                HashMap<String, String> neaderMap = new HashMap<>();

                                Pattern p = Pattern.compile("(.*): (.*)");

                                String msgData = new String(receivePacket.getData(), 0, receivePacket.getLength());
                                String strArr[] = msgData.split("\r\n");
                                for (String temp : strArr) {
                                    Matcher m = p.matcher(temp);
                                    if (m.matches()) {
                                        String key = m.group(1).toUpperCase();
                                        String value = m.group(2);
                                        neaderMap.put(key, value);
                                        // Unlike the first phase, only lines that match are logged
                                        // here.
                                        Logger.info(TAG, "[startScanSsdpDevices] line2:" + temp);
                                    }
                                }

                                Logger.info(TAG, " LOCATION: " + neaderMap.get("LOCATION") + "\n SERVER:"
                                        + neaderMap.get("SERVER") + "\n ST: " + neaderMap.get("ST") + "\n USN: "
                                        + neaderMap.get("USN"));
                                String usnHeaderValue = neaderMap.get("USN");
                                // A reply counts only if it has a USN and its ST equals the
                                // AVTransport target sent above.
                                if (!TextUtils.isEmpty(usnHeaderValue)
                                        && TextUtils.equals(neaderMap.get("ST"), "urn:schemas-upnp-org:service:AVTransport:1")) {
                                    // The '::' must follow the second group, which limits the
                                    // greedy first group. Example:
                                    // uuid:1234::urn:schemas-upnp-org:service:AVTransport:1 gives
                                    // uuid 1234, and the rest goes to the third group.
                                    Pattern uuidPattern = Pattern.compile("(.*):(.*)::(.*)");
                                    Matcher m = uuidPattern.matcher(usnHeaderValue);

                                    if (m.matches()) {
                                        if (m.groupCount() > 2) {
                                            String deviceUuid = m.group(2);
                                            Logger.info(TAG, "uuid: " + deviceUuid + "\r\n"
                                                    + receivePacket.getAddress().getHostAddress());

                                            DiscoveredDevice rDevice = new DiscoveredDevice();
                                            rDevice.setLastSeen(SystemClock.elapsedRealtime());
                                            rDevice.setIp(receivePacket.getAddress().getHostAddress());

                                            // The manufacturer is fixed for every AVTransport
                                            // reply; whether the device is kept is decided below.
                                            rDevice.setManufacturer("skyworth");
                                            rDevice.setUuid(deviceUuid);
                                            rDevice.setRssi(deviceLevel);

                                            if (!tempCachedUuidAddresses.containsKey(deviceUuid)) {
                                                tempCachedUuidAddresses.put(deviceUuid, receivePacket.getAddress().getHostAddress());
                                            }

                                            if (is24GHz(frequence)) {
                                                rDevice.setSsid24(currentSSID);
                                            } else {
                                                rDevice.setSsid5(currentSSID);
                                            }

                                            // Checked before the database and HTTP work. The
                                            // budget is charged here because continue skips the
                                            // charge at the end of the try block, and the loop
                                            // condition then ends the phase.
                                            if (scanFinished.get()) {
                                                leftSearchTime -= searchCost;
                                                continue;
                                            }

                                            // There are three outcomes. A uuid already stored
                                            // under the fixed manufacturer id has its record
                                            // updated. Otherwise the HTTP probe decides: a device
                                            // answering 200 is stored as new, and any other is
                                            // dropped with no cache entry and no event. The probe
                                            // can block for seconds, and that time is not charged
                                            // to the budget.
                                            String manufacturerId = DbUtils.queryManufacturerId(deviceUuid);
                                            if (!TextUtils.equals(manufacturerId, "skyworth")) {
                                                boolean isSkyworth = probeSkyworthStb(rDevice.getIp());
                                                if (!isSkyworth) {
                                                    leftSearchTime -= searchCost;
                                                    continue;
                                                } else {
                                                    FoundDeviceInfo cached = new FoundDeviceInfo();
                                                    cached.setDeviceId(deviceUuid);
                                                    cached.setDeviceRouter(currentSSID);
                                                    cached.setDeviceIp(receivePacket.getAddress().getHostAddress());
                                                    cached.setManufacturerId("skyworth");
                                                    DbUtils.addFoundDevice(cached);
                                                }
                                            } else {
                                                FoundDeviceInfo cached = new FoundDeviceInfo();
                                                cached.setDeviceId(deviceUuid);
                                                cached.setDeviceRouter(currentSSID);
                                                cached.setDeviceIp(receivePacket.getAddress().getHostAddress());
                                                cached.setManufacturerId(manufacturerId);
                                                DbUtils.updateFoundDevice(cached);
                                            }

                                            // The device is cached before buildDeviceInfo runs, so
                                            // one with no product-code row is still kept. A later
                                            // replay calls buildDeviceInfo for it again.
                                            cachedDevices.add(rDevice);

                                            DeviceInfo normalDeviceInfo = buildDeviceInfo(rDevice);
                                            if (normalDeviceInfo != null) {
                                                RxBus.getInstance().post(new DeviceFoundEvent(normalDeviceInfo, 2, 0));
                                            }
                                        }
                                    }
                                }
                                leftSearchTime -= searchCost;
                            } catch (SocketTimeoutException ex) {
                                long searchCost = SystemClock.elapsedRealtime() - start;
                                leftSearchTime -= searchCost;
                                Logger.info(TAG, "SocketTimeoutException [normaldevice]");
                            }
                        } else {
                            break;
                        }
                    }

                    // Reached only when both phases finish without an IOException.
                    lastScanEndTime = SystemClock.elapsedRealtime();
                    // A single reference assignment replaces the whole map.
                    cachedUuidAddresses = tempCachedUuidAddresses;
                }
            } else {
                // WIFI not ready !
                return;
            }
        } catch (IOException ex) {
            // Bind, send and non-timeout receive errors end the scan here. Events already posted
            // remain, and handleScan still sets the flag after this method returns.
            Logger.info(TAG, "startScanSsdpDevices SSDP IOException: " + ex);
        } finally {
            // Closes the second-phase socket, or the first one if the error came before the swap.
            IoUtils.close(clientSocket);
        }
    }
}
