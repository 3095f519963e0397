/*
 * Point with a fixed ID whose companion holds recognition flags shared by all instances. These are
 * exposed as recognitionState for other points' is_restart field. If recognizing is false the
 * state is "0" whatever started is; if recognizing is true it is "2" when started is true and "1"
 * otherwise. clean clears the params and the shared reported flag.
 */
package com.vivo.vtouch.buriedpoint.data

/**
 * 078 开始识别
 */
class RecognitionPoint : BuriedPointBase() {

    private val extraId = ""

    /**
     * 清理缓存
     */
    override fun clean() {
        super.clean()
        this.pointParams.clear()
        reported = false
    }

    /**
     * 重置
     */
    override fun reset() {
    }

    init {
        eventId = "078|001|01|027"
        tag = "EventStartRecognition"
    }

    companion object {
        private var started = false

        private var recognizing = false

        private var reported = false

        fun isStarted(): Boolean {
            return started
        }

        fun isRecognizing(): Boolean {
            return recognizing
        }

        // 识别状态，用作 is_restart 的取值
        val recognitionState: String
            get() = if (!isRecognizing()) "0" else if (isStarted()) "2" else "1"

        /**
         * 向本埋点写入参数
         */
        fun report(key: String, value: String) {
            val factory = BuriedPointFactory.getInstance()
            val point = factory?.getPoint("078|001|01|027")
            // The call is silently ignored when the factory is null or the ID maps to another
            // class.
            if (point is RecognitionPoint) {
                point.putValue(key, value)
            }
        }
    }
}
