package app.linkspan

/** The answer given on a statement panel. */
interface PanelListener {
    fun onAgree()

    fun onDisagree()
}
