// Stand-in for the server that hands the management destinations to every device: that server is
// not part of this project. It takes the three name/URL pairs and keeps them, nothing more.
package jp.melvevel.clicker.sync

object AllDevicesServer {
    var received: List<Pair<String, String>> = emptyList()
        private set

    fun send(destinations: List<Pair<String, String>>) {
        received = destinations
    }
}
