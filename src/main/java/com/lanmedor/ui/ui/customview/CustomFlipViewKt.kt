package com.lanmedor.ui.ui.customview
