package com.baidu.upup.ui.skilltree

/**
 * 技能解锁事件（用于通知H5刷新页面）
 */
class SkillUnlockEvent
