/*
 * Runs a cursor loader for album data and passes the loader's parsed result to a callback.
 * onCreate must run first to capture the activity's LoaderManager. loadAlbums then starts or
 * reuses the loader. onCreateLoader builds it through AlbumLoaderFactory for the publish type, and
 * onLoadFinished forwards its result to onAlbumLoaded once for each created loader. A current
 * selection index is saved to and restored from a Bundle.
 */
package com.baidu.yimei.publisher.album.loader

import android.content.Context
import android.database.Cursor
import android.os.Bundle

import androidx.fragment.app.FragmentActivity
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader

import com.baidu.searchbox.publisher.base.ImageStruct
import com.baidu.yimei.publisher.album.entity.AlbumGroup

import java.lang.ref.WeakReference
import java.util.Random

private const val STATE_CURRENT_SELECTION = "state_current_selection"
/**
 * Shared by all instances. Each onCreate replaces it with a new random id.
 */
private var LOADER_ID = Random().nextInt()

class AlbumLoaderManager(private val context: Context,
                         private val publishType: Int,
                         private val onAlbumLoaded: (albums: Pair<ArrayList<AlbumGroup>, ArrayList<ImageStruct>>?) -> Unit,
                         private val onAlbumReset: (() -> Unit)? = null) : LoaderManager.LoaderCallbacks<Cursor> {

    private var mContext: WeakReference<Context>? = null
    private var mLoaderManager: LoaderManager? = null
    private var albumLoader: AlbumLoader? = null
    private var mLoadFinished: Boolean = false
    // Defaults to 0 and in this class is changed only by onRestoreInstanceState.
    private var mCurrentSelection: Int = 0

    fun getCurrentSelection(): Int {
        return mCurrentSelection
    }

    fun loadAlbums() {
        // Does nothing until onCreate has set the manager.
        mLoaderManager?.initLoader(LOADER_ID, null, this)
    }

    fun onCreate(activity: FragmentActivity) {

        mContext = WeakReference<Context>(activity)
        mLoaderManager = activity.supportLoaderManager
        // With a new id, the next initLoader creates a fresh loader instead of reusing one
        // registered under the previous id.
        LOADER_ID = Random().nextInt()

    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        mLoadFinished = false
        // The reference lets onLoadFinished read the result. Clearing mLoadFinished lets the new
        // loader deliver once.
        return AlbumLoaderFactory(context, publishType).getAlbumLoader().also { albumLoader = it }
    }

    fun onDestroy() {
        // Destroys whatever loader is registered under the current shared LOADER_ID.
        mLoaderManager?.destroyLoader(LOADER_ID)
    }

    override fun onLoaderReset(loader: Loader<Cursor>) {
        onAlbumReset?.invoke()
    }


    fun onRestoreInstanceState(savedInstanceState: Bundle?) {
        if (savedInstanceState == null) {
            return
        }
        // getInt yields 0 when the key is absent.
        mCurrentSelection = savedInstanceState.getInt(STATE_CURRENT_SELECTION)
    }

    fun onSaveInstanceState(outState: Bundle) {
        outState.putInt(STATE_CURRENT_SELECTION, mCurrentSelection)
    }


    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor?) {
        // Later deliveries, for example after the data changes, are ignored. The callback receives
        // albumLoader's result rather than the cursor, and null if no loader was created.
        if (!mLoadFinished) {
            mLoadFinished = true
            onAlbumLoaded.invoke(albumLoader?.result)
        }
    }
}
