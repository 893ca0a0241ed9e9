package configs

/**
 * Pages of the H5 host, the host whose pages HwWebViewPageFragment lets handle back.
 */
object H5 {
    const val LOTTERY_URL = "https://h5.app.example/lottery"
}
