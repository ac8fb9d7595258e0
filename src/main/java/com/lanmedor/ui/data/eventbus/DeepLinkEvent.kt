package com.lanmedor.ui.data.eventbus

import com.lanmedor.ui.data.model.UTMSourceModel

/** Carries a deep link, read into its UTM model, to the screen that routes it. */
class DeepLinkEvent(var utmSourceModel: UTMSourceModel? = null)
