/*
 * Turns accelerometer and gyroscope events into two signals: a snapped screen orientation and a
 * "held still too long" timeout. Each accelerometer sample is low-pass filtered and turned into
 * pitch and yaw angles. Yaw is snapped to 0/90/180/270, and the result is reported only after four
 * consistent samples in a row, after which the filter state starts over. Every event from either
 * sensor also marks the device as still or moving. Still means an accelerometer magnitude near
 * gravity, or a slow gyro rotation. If the device stays still longer than the configured time,
 * onTimeout fires. start() registers both sensors and enables timing; stop() unregisters them.
 */
package app.component;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.SystemClock;

/**
 * 陀螺仪+加速度计方向检测模块.
 * 功能特性：
 * - 4方向检测（0°/90°/180°/270°）
 * - 低通滤波
 * - 静止超时检测
 */
public class OrientationSensor implements SensorEventListener {
    private boolean isStart = false;
    private SensorManager mSensorManager;
    private Context mContext;
    private OrientationListener mOrientationListener;
    // 静止超时检测
    private TimeoutListener mTimeoutListener;
    /**
     * Limit in milliseconds set by setTimeoutListener; mTimeoutTime holds the uptime when
     * stillness began, and -1 means no stillness is being timed.
     */
    private long mTimeoutMillis = -1;
    private long mTimeoutTime = -1;
    private Sensor mAccelerometer; // 加速计
    private Sensor mGyroscope;     // 陀螺仪

    // 加速度计处理相关变量
    private long mLastSensorTimestamp = 0;
    private float mLastAccelerationX = 0;
    private float mLastAccelerationY = 0;
    private float mLastAccelerationZ = 0;
    /**
     * Counts consecutive samples that agree on lastCaseValue, the candidate orientation being
     * confirmed.
     */
    private int counter = 0;
    private int lastCaseValue = 0;
    private int lastNotifyCaseValue = 0;
    private int reservedSpace = 0;

    // 陀螺仪相关变量
    private long mGyroTimestamp;

    /**
     * 构造函数
     * @param context 上下文
     */
    public OrientationSensor(Context context) {
        mContext = context;
    }

    /**
     * 初始化传感器
     */
    private void initSensors() {
        mSensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
        mAccelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        mGyroscope = mSensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
    }

    /**
     * 检查加速度是否接近重力加速度
     * @param acceleration 加速度值
     * @return 是否接近重力加速度
     */
    private boolean isNearByGravity(double acceleration) {
        // Bounds in m/s² around standard gravity (about 9.81); a device at rest reads roughly this
        // magnitude.
        return 9.0 < acceleration && acceleration < 10.5;
    }

    /**
     * 检查旋转是否缓慢
     * @param rotation 旋转角度
     * @return 是否旋转缓慢
     */
    private boolean isNearByRotate(double rotation) {
        // The caller passes the rotation angle per sample in milliradians; for example 0.5 rad/s
        // over 0.06 s is 0.03 rad, or 30, which counts as moving.
        return rotation < 15.0;
    }

    public interface OrientationListener {
        /**
         * 方向变化回调
         * @param newOrientation 新的方向值（0/90/180/270）
         */
        void onOrientationChanged(int newOrientation);
    }

    public interface TimeoutListener {
        /** 静止超时回调 */
        void onTimeout();
    }

    /**
     * 计算向量模长
     * @param x x轴分量
     * @param y y轴分量
     * @param z z轴分量
     * @return 向量模长
     */
    private double calculateVectorLength(float x, float y, float z) {
        return Math.sqrt(x * x + y * y + z * z);
    }

    /**
     * 处理加速度计数据
     * @param event 传感器事件
     */
    private void processAccelerometerData(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];

        // 计算时间间隔（毫秒）
        long currentTimestamp = event.timestamp;
        // Event timestamps are nanoseconds; 1e-6 converts the gap to milliseconds.
        float timeDiff = (currentTimestamp - mLastSensorTimestamp) * 1e-6f;

        // 第一次传感器事件，初始化
        if (mLastSensorTimestamp == 0) {
            mLastAccelerationX = x;
            mLastAccelerationY = y;
            mLastAccelerationZ = z;
            mLastSensorTimestamp = currentTimestamp;
            return;
        }

        // 低通滤波系数计算
        float alpha = timeDiff / (200.0f + timeDiff);

        // 应用低通滤波
        float filteredX = mLastAccelerationX + alpha * (x - mLastAccelerationX);
        float filteredY = mLastAccelerationY + alpha * (y - mLastAccelerationY);
        float filteredZ = mLastAccelerationZ + alpha * (z - mLastAccelerationZ);

        // 计算模长
        float totalAcceleration = (float) Math.sqrt(
                filteredX * filteredX + filteredY * filteredY + filteredZ * filteredZ);

        // 计算俯仰角
        int pitchAngle = (int) Math.round(Math.asin(filteredZ / totalAcceleration) * 57.295780181884766);

        // 检查加速度是否在合理范围内
        if (totalAcceleration > 13.8 || totalAcceleration < 5.8) {
            counter = 0;
            return;
        }

        // 检查是否处于高俯仰角状态（设备几乎平躺）
        boolean isHighPitch = pitchAngle <= -40; // 假设-40度以下是高俯仰角

        // 计算偏航角
        int yawAngle = (int) Math.round(-Math.atan2(-filteredX, filteredY) * 57.295780181884766);
        if (yawAngle < 0) {
            yawAngle += 360;
        }

        // 根据偏航角确定方向
        int targetOrientation = 0;
        // A steep negative pitch or |pitch| above 80 leaves the target at 0.
        if (!isHighPitch && Math.abs(pitchAngle) <= 80) {
            // 四舍五入到最近的90度倍数
            targetOrientation = ((yawAngle + 45) / 90 * 90) % 360;
        }

        // 计算角度差并处理跳变
        int angleDifference = targetOrientation - yawAngle;
        // Only yaws within 25° of the snapped angle count. The 335 upper bound admits the wrap
        // near 0: yaw 350 with target 0 differs by 350 and is accepted, while yaw 130 with target
        // 90 differs by 40 and resets.
        if (Math.abs(angleDifference) >= 25 && Math.abs(angleDifference) <= 335) {
            counter = 0; // 角度变化太大，重置计数器
        } else {
            // 稳定性检测
            if (counter == 0) {
                // 第一次检测到新方向
                lastCaseValue = targetOrientation;
                counter++;
            } else if (lastCaseValue == targetOrientation) {
                // 连续检测到相同方向
                counter++;
            } else {
                // 方向不一致，重置
                counter = 0;
            }
        }

        // 稳定性检测通过（连续超过3次相同方向）
        if (counter > 3) {
            lastCaseValue = targetOrientation;
            counter = 0;
            notifyOrientationChanged(targetOrientation);
            // 重置状态
            mLastAccelerationX = 0;
            mLastAccelerationY = 0;
            mLastAccelerationZ = 0;
            mLastSensorTimestamp = 0;
            counter = 0;
            lastCaseValue = 0;
            return;
        }

        // 更新状态用于下一次计算
        mLastAccelerationX = filteredX;
        mLastAccelerationY = filteredY;
        mLastAccelerationZ = filteredZ;
        mLastSensorTimestamp = currentTimestamp;
    }

    /**
     * 通知方向状态变化
     * @param newOrientation 新的方向值
     */
    private void notifyOrientationChanged(int newOrientation) {
        if (mOrientationListener != null) {
            mOrientationListener.onOrientationChanged(newOrientation);
        }
    }

    /**
     * 更新静止超时检测状态
     * @param isSync true表示设备处于静止状态，false表示设备在移动
     */
    private void updateTimeout(boolean isSync) {
        // Stillness is not timed before start() or after stop().
        if (!isStart) return;

        if (isSync) {
            // 是否需要发送超时消息
            if (mTimeoutTime != -1 && mTimeoutListener != null) {
                long timeout = SystemClock.uptimeMillis() - mTimeoutTime;
                if (timeout > mTimeoutMillis) {
                    mTimeoutListener.onTimeout();
                    mTimeoutTime = -1;
                }
            }
            // 记录开始静止的时间
            if (mTimeoutTime == -1) {
                mTimeoutTime = SystemClock.uptimeMillis();
            }
        } else {
            // 设备移动，重置计时
            mTimeoutTime = -1;
        }
    }

    /**
     * 重置静止超时检测时间
     */
    public void resetTimeout() {
        mTimeoutTime = -1;
    }

    /**
     * 设置方向变化监听器
     * @param listener 监听器实例
     */
    public void setOrientationListener(OrientationListener listener) {
        this.mOrientationListener = listener;
    }

    /**
     * 设置静止超时监听器
     * @param listener 监听器实例
     * @param timeoutMillis 超时时间（毫秒）
     */
    public void setTimeoutListener(TimeoutListener listener, long timeoutMillis) {
        this.mTimeoutListener = listener;
        this.mTimeoutMillis = timeoutMillis;
    }

    /**
     * 启动传感器监听
     */
    public void start() {
        // Sensors are looked up again on each start, and both register at the UI delivery rate.
        initSensors();
        // 注册加速度计和陀螺仪传感器
        mSensorManager.registerListener(this, mAccelerometer, SensorManager.SENSOR_DELAY_UI);
        mSensorManager.registerListener(this, mGyroscope, SensorManager.SENSOR_DELAY_UI);

        isStart = true;
        mTimeoutTime = -1;
    }
    
    /**
     * 停止传感器监听
     */
    public void stop() {
        if (isStart) {
            // Unregistering without a sensor argument removes this listener from every sensor.
            mSensorManager.unregisterListener(this);
            isStart = false;
            mTimeoutTime = -1;
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        boolean shouldUpdateTimeout = false;
        
        if (event.sensor == mAccelerometer) {
            // 计算加速度模长并处理
            double acceleration = calculateVectorLength(event.values[0], event.values[1], event.values[2]);
            processAccelerometerData(event);
            shouldUpdateTimeout = isNearByGravity(acceleration);
        } else if (event.sensor == mGyroscope) {
            // 计算角速度并判断是否缓慢旋转
            if (mGyroTimestamp != 0) {
                // Nanoseconds to seconds; rate (rad/s) times seconds gives the angle turned since
                // the previous gyro event.
                float deltaTime = (event.timestamp - mGyroTimestamp) * 1.0E-9F;
                float[] rotationVector = {
                    deltaTime * event.values[0],
                    deltaTime * event.values[1],
                    deltaTime * event.values[2]
                };
                double rotationMagnitude = calculateVectorLength(rotationVector[0], rotationVector[1], rotationVector[2]);
                shouldUpdateTimeout = isNearByRotate(rotationMagnitude * 1000);
            }
            mGyroTimestamp = event.timestamp;
        }
        
        // Runs for every event, so any one moving sample from either sensor restarts the stillness
        // timer. This includes the first gyro event, which always passes false.
        updateTimeout(shouldUpdateTimeout);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // 不需要处理精度变化
    }
}
