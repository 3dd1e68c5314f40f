/*
 * Card list response reusing CardListResult unchanged under its own type.
 */
package com.baidu.hatch.bean

class MixedCardListResult : CardListResult()
