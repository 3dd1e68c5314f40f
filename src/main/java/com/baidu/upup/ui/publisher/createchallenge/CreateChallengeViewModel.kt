/*
 * Holds the create-challenge form state (title, description, level and tag list) as LiveData, and
 * hands out one shared model through the companion's instance rather than through a
 * lifecycle-scoped provider.
 */
package com.baidu.upup.ui.publisher.createchallenge

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class CreateChallengeViewModel : ViewModel() {

    companion object {
        var instance: CreateChallengeViewModel? = null
            get() {
                // The first read builds the model, and later reads return the same one; assigning
                // null makes the next read build a fresh one.
                if (field == null) {
                    field = CreateChallengeViewModel()
                }
                return field
            }
    }

    /**
     * Each LiveData is created on first access with no locking.
     */
    val title by lazy(LazyThreadSafetyMode.NONE) { MutableLiveData<String>() }

    val desc by lazy(LazyThreadSafetyMode.NONE) { MutableLiveData<String>() }

    val level by lazy(LazyThreadSafetyMode.NONE) { MutableLiveData<Int>() }

    val tagList by lazy(LazyThreadSafetyMode.NONE) { MutableLiveData<Int>() }


}
