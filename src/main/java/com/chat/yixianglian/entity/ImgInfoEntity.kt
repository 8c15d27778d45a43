/*
 * Groups five image properties, each wrapped in its own single-field data class holding a String,
 * so sizes and dimensions need parsing before numeric use.
 */
package com.chat.yixianglian.entity

data class ImgInfoEntity( var FileSize: FileSizeEx,
                          var Format:FormatEx,
                          var ImageHeight: ImageHeightEx,
                          var ImageLength: ImageLengthEx,
                          var ImageWidth: ImageWidthEx) {

    data class FileSizeEx(var value:String)
    data class FormatEx(var value:String)
    data class ImageHeightEx(var value:String)
    data class ImageLengthEx(var value:String)
    data class ImageWidthEx(var value:String)
}
