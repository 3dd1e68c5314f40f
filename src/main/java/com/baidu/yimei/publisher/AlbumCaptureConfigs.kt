package com.baidu.yimei.publisher

import java.io.Serializable

/**
 * Capture settings the album page passes on to its capture page.
 */
class AlbumCaptureConfigs : Serializable
