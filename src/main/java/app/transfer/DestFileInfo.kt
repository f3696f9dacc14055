package app.transfer

/**
 * Description: 文件信息
 *
 */
open class DestFileInfo(var destName: String)
