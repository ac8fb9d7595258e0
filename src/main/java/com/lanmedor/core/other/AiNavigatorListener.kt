package com.lanmedor.core.other

/** What the UI module asks of the host's AI module, which is absent in SDK mode. */
interface AiNavigatorListener
