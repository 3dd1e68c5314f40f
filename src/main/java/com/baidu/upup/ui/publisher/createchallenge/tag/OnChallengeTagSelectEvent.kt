/*
 * Carries one challenge tag; the tag search screen refreshes its selection views on receipt.
 */
package com.baidu.upup.ui.publisher.createchallenge.tag

import com.baidu.hatch.model.ChallengeTagEntity

class OnChallengeTagSelectEvent(val tag: ChallengeTagEntity)
