package com.lanmedor.core.other

/** What the UI module asks of the host's app module, which is absent in SDK mode. */
interface AppNavigatorListener
