/*
 * Intent extra key that UnlockSkillDialogActivity reads its InterestEntity from.
 */
package com.baidu.upup.ui.skilltree

const val PARAM_INTEREST_ENTITY = "interest_entity"
