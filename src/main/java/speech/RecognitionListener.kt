package speech

/**
 * 语音识别结果回调
 */
interface RecognitionListener {
        /** 识别开始 */
        fun onStart()

        /** 识别停止 */
        fun onStop()

        /** 识别取消 */
        fun onCancel()

        /**
         * 收到识别结果
         * @param result 识别结果文本
         */
        fun onResult(result: String)
}
