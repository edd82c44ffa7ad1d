/*
 * Screen for adding a contact or, when started with the "edit" extra, editing the contact passed
 * in the "contact" extra. Both text fields feed one combined stream that keeps the name and phone
 * fields current and turns the save button on or off. Save sends the trimmed values through
 * OrderAPI, shows the returned message, sets result code 101 and closes. In edit mode the saved
 * name and phone are also returned as extras.
 */
package com.fentevel.mall.module.scan;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fentevel.mall.R;
import com.fentevel.mall.base.BaseAppActivity;
import com.fentevel.mall.modle.api.OrderAPI;
import com.fentevel.mall.modle.entry.Contacts;
import com.fentevel.mall.utils.CommonUtils;
import com.fentevel.mall.utils.ToastUtils;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;

public class AddContactActivity extends BaseAppActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.name)
    EditText nameEdit;
    @BindView(R.id.phone)
    EditText phoneEdit;
    @BindView(R.id.save)
    TextView save;
    @BindView(R.id.page_title)
    TextView pageTitle;

    /**
     * Set only in edit mode, where its link_man and link_phone fill the fields and its id
     * identifies the record to change.
     */
    private Contacts contacts;

    /**
     * Trimmed copies of the two fields, rewritten on every text change; save sends these rather
     * than reading the views.
     */
    private String name = "";
    private String phone = "";
    private boolean edit = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_contact);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        if (intent != null) {
            edit = intent.getBooleanExtra("edit", false);
            if (edit) {
                contacts = (Contacts) intent.getSerializableExtra("contact");
                String title = intent.getStringExtra("title");
                pageTitle.setText(title);
                // The fields are filled before the streams below subscribe. RxBinding's
                // textChangeEvents emits the current text on subscribe, so the button state starts
                // from the prefilled values.
                nameEdit.setText(contacts.link_man);
                phoneEdit.setText(contacts.link_phone);
            }
        }
        // combineLatest waits until both fields have emitted once, then recomputes on every change
        // to either field.
        Observable.combineLatest(
                RxTextView.textChangeEvents(nameEdit),
                RxTextView.textChangeEvents(phoneEdit),
                new BiFunction<TextViewTextChangeEvent, TextViewTextChangeEvent,
                        Boolean>() {
                    @Override
                    public Boolean apply(TextViewTextChangeEvent name, TextViewTextChangeEvent phone) throws Exception {
                        AddContactActivity.this.name = name.text().toString().trim();
                        AddContactActivity.this.phone = phone.text().toString().trim();
                        // Save is enabled when isMobileNO accepts the phone, or when the phone has
                        // at least two characters and the name is not empty. For example, name
                        // "Ann" with phone "12" enables save whatever isMobileNO returns.
                        return CommonUtils.isMobileNO(AddContactActivity.this.phone) ||
                                (AddContactActivity.this.phone.length() > 1 && !TextUtils.isEmpty(AddContactActivity.this.name));
                    }
                }
        ).distinctUntilChanged().subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean enable) throws Exception {
                save.setBackgroundResource(enable ? R.drawable.bg_login_btn_enable : R.drawable.bg_login_btn_disable);
                // Turning off clickable is what stops onViewClicked from firing; the drawable only
                // changes the look.
                save.setClickable(enable);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                ToastUtils.showToast(throwable.getMessage());
            }
        });
    }

    @OnClick({R.id.back, R.id.save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.save:
                if (edit) {
                    if (contacts == null) return;
                    OrderAPI.editContact(contacts.id, name, phone)
                            .subscribe(message -> {
                                ToastUtils.showToast(message);
                                Intent data = new Intent();
                                data.putExtra("name", name);
                                data.putExtra("phone", phone);
                                // The caller gets code 101 with the saved name and phone as
                                // extras.
                                setResult(101, data);
                                finish();
                            }, throwable -> ToastUtils.showToast(throwable.getMessage()));
                } else {
                    OrderAPI.addContact(name, phone)
                            .subscribe(message -> {
                                ToastUtils.showToast(message);
                                // Add mode returns code 101 with no data.
                                setResult(101);
                                finish();
                            }, throwable -> ToastUtils.showToast(throwable.getMessage()));
                }
                break;
        }
    }
}
