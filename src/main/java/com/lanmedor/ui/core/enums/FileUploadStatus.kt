/*
 * value is set explicitly, so reordering the constants does not change the stored numbers.
 */
package com.lanmedor.ui.core.enums

/**
 * Upload state of a link's image, kept as a number in the link model.
 */
enum class FileUploadStatus(val value: Int) {
    NONE(0),
    IN_PROGRESS(1),
    COMPLETED(2)
}
