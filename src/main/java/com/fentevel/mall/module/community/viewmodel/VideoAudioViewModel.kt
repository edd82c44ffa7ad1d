/*
 * Holds the filter, sort and tag choices and a paged list of video or audio items of one type, and
 * loads pages from ComAPI using those choices.
 */
package com.fentevel.mall.module.community.viewmodel

import com.fentevel.mall.modle.api.ComAPI
import com.fentevel.mall.modle.entry.VideoAudio

import io.reactivex.Observable

class VideoAudioViewModel(val type: Int) {

  /**
   * Callers set these before loadData, and a refresh asks for page 1 but keeps them.
   */
  var filterType = 0
  var sortType = 0
  var tagType = 0
  var cursor = 1

  val videoAudios = ArrayList<VideoAudio>()


  fun loadData(refresh: Boolean): Observable<Boolean> {
    return ComAPI.videoAudioList(type, tagType, filterType, sortType, if (refresh) 1 else cursor)
        .doOnNext {
          if (refresh) videoAudios.clear()
          if (it.t.size > 0) videoAudios.addAll(it.t)
        }
        .map {
          cursor = it.cursor
          // A cursor of zero or less means no further page, so the stream emits false.
          cursor > 0
        }
  }


}
