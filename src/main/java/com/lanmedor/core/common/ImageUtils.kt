package com.lanmedor.core.common

import android.content.Context
import java.io.File

/** Image files the app keeps. */
object ImageUtils {
    private const val QR_CODE_FILE = "qr_code.png"

    /** Deletes the saved QR code of the user's profile, which shows the old name or picture. */
    @JvmStatic
    fun removeQRCodeFromInternalStorage(context: Context) {
        File(context.filesDir, QR_CODE_FILE).delete()
    }
}
