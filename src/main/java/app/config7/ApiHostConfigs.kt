/*
 * Holds one fixed ApiUrlConfig per vest, each built from production, test and staging API base
 * URLs in that order, and hands it out through getters. Each getter returns the same shared
 * instance on every call, so all callers see one object per vest.
 */
package app.config7

/**
 * 通用接口域名
 */
object ApiHostConfigs {
    private val vestOneHosts = ApiUrlConfig(
        "https://api.vest-one.example",
        "https://test1-api.vest-one.example",
        "https://staging-api.vest-one.example"
    )

    private val vestTwoHosts = ApiUrlConfig(
        "https://api.vest-two.example",
        "https://test1-api.vest-two.example",
        "https://staging-api.vest-two.example"
    )

    /**
     * Here the test and staging URLs are identical, so picking either one reaches the same host.
     */
    private val vestThreeHosts = ApiUrlConfig(
        "https://api-alt.vest-three.example",
        "https://test1-api-alt.vest-three.example",
        "https://test1-api-alt.vest-three.example"
    )

    private val vestFourHosts = ApiUrlConfig(
        "https://api.vest-four.example",
        "https://test1-api.vest-four.example",
        "https://staging-api.vest-four.example"
    )

    private val vestFiveHosts = ApiUrlConfig(
        "https://api.vest-five.example",
        "https://test1-api.vest-five.example",
        "https://staging-api.vest-five.example"
    )

    fun getVestOne() = vestOneHosts

    fun getVestFour() = vestFourHosts

    fun getVestThree() = vestThreeHosts

    fun getVestFive() = vestFiveHosts

    fun getVestTwo() = vestTwoHosts
}
