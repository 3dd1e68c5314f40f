/*
 * Data class holding one Bundle; its equality and hash come from that Bundle.
 */
package com.baidu.upup.ui.skilltree

import android.os.Bundle

data class SkillShareEvent(val bundle: Bundle)
