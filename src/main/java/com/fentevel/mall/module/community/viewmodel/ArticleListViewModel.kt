/*
 * Keeps a paged list of articles and loads pages from ComAPI, emitting whether a further page can
 * be requested.
 */
package com.fentevel.mall.module.community.viewmodel

import com.fentevel.mall.base.BaseViewModel
import com.fentevel.mall.modle.api.ComAPI
import com.fentevel.mall.modle.entry.Article

import io.reactivex.Observable

class ArticleListViewModel : BaseViewModel() {

  /**
   * Holds the page to request next, and each reply overwrites it.
   */
  var cursor = 1
  val articles = ArrayList<Article>()

  fun loadData(refresh: Boolean): Observable<Boolean> {
    return ComAPI.articleList(if (refresh) 1 else cursor)
        .doOnNext {
          if (refresh) articles.clear()
          // A null page list throws here, and the observable reports it as an error.
          if (it.t!!.size > 0) articles.addAll(it.t)
        }
        .map {
          cursor = it.cursor
          cursor > 0
        }
  }
}
