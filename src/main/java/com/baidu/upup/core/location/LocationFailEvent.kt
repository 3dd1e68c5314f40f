/*
 * Declares LocationFailEvent, a class with no members or constructor parameters.
 */
package com.baidu.upup.core.location

class LocationFailEvent
