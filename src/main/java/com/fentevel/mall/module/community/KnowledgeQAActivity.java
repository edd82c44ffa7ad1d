/*
 * Loads the first paper from knowledgeList(1), fetches its full detail through flatMap, and then
 * steps through its questions one at a time. paper holds the loaded detail, and position is the
 * index of the next question to show. The "next" button shows that question and advances position.
 * Once the paper arrives, a programmatic click shows the first question.
 */
package com.fentevel.mall.module.community;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.fentevel.mall.R;
import com.fentevel.mall.base.BaseAppActivity;
import com.fentevel.mall.modle.api.ComAPI;
import com.fentevel.mall.modle.entry.Knowledge;
import com.fentevel.mall.module.community.view.SubjectDetailHeaderView;
import com.fentevel.mall.utils.ToastUtils;

/**
 * 课堂评测：第一张试卷的题目，一次一题，"下一题" 前进
 */
public class KnowledgeQAActivity extends BaseAppActivity {

	private Knowledge paper;
	private int position;

	@Override
	protected void onCreate (@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_knowledge_qa);
		TextView title = findViewById(R.id.title);
		SubjectDetailHeaderView subject = findViewById(R.id.subject);
		findViewById(R.id.back).setOnClickListener(v -> finish());
		findViewById(R.id.next).setOnClickListener(v -> {
			// Does nothing before the paper has loaded or after the last question. For example,
			// with 3 questions, clicks show 1/3, 2/3 and 3/3, and every later click is ignored.
			if (paper == null || position >= paper.subjects.size()) return;
			subject.config(position + 1, paper.subjects.size(), paper.subjects.get(position++));
		});
		ComAPI.knowledgeList(1)
				.flatMap(papers -> ComAPI.knowledgeDetail(papers.t.get(0).id))
				.subscribe(knowledge -> {
					paper = knowledge;
					title.setText(knowledge.title);
					// performClick goes through the same guard and handler as a user tap, so the
					// first question is shown with position 0 and then advanced to 1.
					findViewById(R.id.next).performClick();
				}, throwable -> ToastUtils.showToast(throwable.getMessage()));
	}
}
