// Stand-in for the IM SDK's image-loader options (not served by any registry): the app only hands
// an instance on to the IM context, so the type carries no members.
package com.baidu.sumeru.universalimageloader.core

class DisplayImageOptions
