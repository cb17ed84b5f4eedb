/*
 * Defines one WebSocket URL set per vest. It reuses ApiUrlConfig under an alias, so pickUrl and
 * host trimming apply to wss URLs unchanged. Unlike ApiHostConfigs, these sets are public vals
 * rather than getters.
 */
package app.config7

import app.config7.ApiUrlConfig as UrlConfig

/**
 * 通用WSS域名
 */
object WssUrlConfigs {

    /**
     * urls yields "wss-base.vest-one.example" and "wss-test.vest-one.example"; the staging host on
     * the vest-six domain is left out.
     */
    val vestOneWss = UrlConfig(
        "wss://wss-base.vest-one.example/wss",
        "wss://wss-test.vest-one.example/wss",
        "wss://wss-test-pub.vest-six.example/wss"
    )

    /**
     * Test and staging share one URL, so distinct leaves two hosts in urls.
     */
    val vestTwoWss = UrlConfig(
        "wss://wss.vest-two.example/wss",
        "wss://wss-test-pub.vest-two.example/wss",
        "wss://wss-test-pub.vest-two.example/wss"
    )

    val vestThreeWss = UrlConfig(
        "wss://wss-base-alt.vest-three.example/wss",
        "wss://wss-test-pub-alt.vest-three.example/wss",
        "wss://wss-test-pub-alt.vest-three.example/wss"
    )

    val vestFourWss = UrlConfig(
        "wss://wss-base.vest-four.example/wss",
        "wss://wss-test.vest-four.example/wss",
        "wss://wss-test-pub.vest-four.example/wss"
    )

    val vestFiveWss = UrlConfig(
        "wss://wss-base.vest-five.example/wss",
        "wss://wss-test.vest-five.example/wss",
        "wss://wss-test-pub.vest-five.example/wss"
    )
}
