package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel

/**
 * Draws QR codes with ZXing: a plain code, or one with a logo (the avatar) in the middle on a
 * rounded white border. The high error-correction level keeps the code readable under the logo.
 */
object QrCodeUtil {
    private const val DEFAULT_SIZE = 600

    @JvmStatic
    fun create(text: String): Bitmap = encode(text, DEFAULT_SIZE)

    /**
     * size: the code's side in px; logoWidth/logoHeight: the logo's size; paddingX/paddingY: the
     * white space around the logo; border: the corner radius of that space; borderColor: its
     * colour. Without a logo this is the plain code.
     */
    @JvmStatic
    fun createWithLogo(
        text: String, size: Int, logo: Bitmap?, logoWidth: Int, logoHeight: Int,
        paddingX: Int, paddingY: Int, border: Int, borderColor: Int
    ): Bitmap {
        val code = encode(text, size)
        if (logo == null) return code
        val canvas = Canvas(code)
        val left = (size - logoWidth) / 2
        val top = (size - logoHeight) / 2
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = borderColor }
        canvas.drawRoundRect(
            RectF((left - paddingX).toFloat(), (top - paddingY).toFloat(), (left + logoWidth + paddingX).toFloat(), (top + logoHeight + paddingY).toFloat()),
            border.toFloat(), border.toFloat(), paint
        )
        canvas.drawBitmap(logo, null, Rect(left, top, left + logoWidth, top + logoHeight), null)
        return code
    }

    private fun encode(text: String, size: Int): Bitmap {
        val hints = mapOf(
            EncodeHintType.CHARACTER_SET to "UTF-8",
            EncodeHintType.ERROR_CORRECTION to ErrorCorrectionLevel.H,
            EncodeHintType.MARGIN to 1
        )
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size, hints)
        val pixels = IntArray(size * size)
        for (y in 0 until size) {
            for (x in 0 until size) {
                pixels[y * size + x] = if (matrix.get(x, y)) Color.BLACK else Color.WHITE
            }
        }
        // Mutable, so that createWithLogo can draw the logo on it.
        return Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).apply { setPixels(pixels, 0, size, 0, 0, size, size) }
    }
}
