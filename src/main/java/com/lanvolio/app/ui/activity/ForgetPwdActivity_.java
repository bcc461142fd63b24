/*
 * Subclass that wires ForgetPwdActivity to its layout. onCreate makes this activity's notifier
 * current while init_ registers the listener, fetches the audio service and calls afterInject. It
 * then runs the parent onCreate, restores the previous notifier and sets the forget-password
 * layout. Each setContentView overload notifies after super, which triggers onViewChanged. That
 * method binds the annotated view fields, forwards clicks and after-text-change events to the
 * parent's handlers, and finally calls afterViews. IntentBuilder_ starts this screen from a
 * Context, a platform Fragment or a support Fragment.
 */
package com.lanvolio.app.ui.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvolio.app.R;
import com.lanvolio.app.ui.radius.RadiusTextView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ForgetPwdActivity_
    extends ForgetPwdActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Receives the listener registered in init_, because replaceNotifier makes it current during
     * that call.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this notifier and restoring the saved one after super.onCreate keeps later
        // registrations off this activity.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set after the parent's onCreate, so view binding and afterViews follow injection.
        setContentView(R.layout.activity_forget_pwd);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        // The listener is registered before afterInject, so it is in place before any code run
        // from afterInject.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mAudioManager =(AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        afterInject();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Calling super first means onViewChanged finds the inflated views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ForgetPwdActivity_.IntentBuilder_ intent(Context context) {
        return new ForgetPwdActivity_.IntentBuilder_(context);
    }

    public static ForgetPwdActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new ForgetPwdActivity_.IntentBuilder_(fragment);
    }

    public static ForgetPwdActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new ForgetPwdActivity_.IntentBuilder_(supportFragment);
    }

    /**
     * Any view missing from the layout comes back null, and its listener is then skipped instead
     * of throwing.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        // All fields are assigned before any listener is attached, so handlers such as
        // onTvCodeClicked see bound views.
        mEditEmail = ((EditText) hasViews.internalFindViewById(R.id.forget_et_email));
        mEditCode = ((EditText) hasViews.internalFindViewById(R.id.forget_et_code));
        mTvCode = ((TextView) hasViews.internalFindViewById(R.id.forget_tv_code));
        mEditPwd = ((EditText) hasViews.internalFindViewById(R.id.forget_et_pwd));
        mIvEmailClean = ((ImageView) hasViews.internalFindViewById(R.id.forget_iv_email_clean));
        mIvCodeClean = ((ImageView) hasViews.internalFindViewById(R.id.forget_iv_code_clean));
        mIvPwdClean = ((ImageView) hasViews.internalFindViewById(R.id.forget_iv_pwd_clean));
        mTvEmailLogin = ((RadiusTextView) hasViews.internalFindViewById(R.id.forget_tv_email_login));
        mIvEye = ((ImageView) hasViews.internalFindViewById(R.id.forget_iv_eye));
        // The close button has no field in the parent; it is only needed here to attach its click
        // listener.
        View cachedView = hasViews.internalFindViewById(R.id.iv_close);
        if (mTvCode!= null) {
            // Each click listener only forwards to the parent method named in that class's click
            // annotation.
            mTvCode.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ForgetPwdActivity_.this.onTvCodeClicked();
                }

            });
        }
        if (cachedView!= null) {
            cachedView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ForgetPwdActivity_.this.onCloseClicked();
                }

            });
        }
        if (mIvEmailClean!= null) {
            mIvEmailClean.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ForgetPwdActivity_.this.onEmailCleanClicked();
                }

            });
        }
        if (mIvCodeClean!= null) {
            mIvCodeClean.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ForgetPwdActivity_.this.onCodeCleanClicked();
                }

            });
        }
        if (mIvPwdClean!= null) {
            mIvPwdClean.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ForgetPwdActivity_.this.onPwdCleanClicked();
                }

            });
        }
        if (mIvEye!= null) {
            mIvEye.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ForgetPwdActivity_.this.onPwdEyeClicked();
                }

            });
        }
        if (mTvEmailLogin!= null) {
            mTvEmailLogin.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ForgetPwdActivity_.this.onCommitClicked();
                }

            });
        }
        // Looked up again as a TextView and held in a final local so the anonymous watcher can
        // pass it back to the parent.
        final TextView emailEdit = ((TextView) hasViews.internalFindViewById(R.id.forget_et_email));
        if (emailEdit!= null) {
            emailEdit.addTextChangedListener(new TextWatcher() {

                @Override
                public void afterTextChanged(Editable s) {
                    // Hands the changed Editable to the parent, which caches it and recomputes the
                    // form state.
                    ForgetPwdActivity_.this.afterEditEmailChange(s, emailEdit);
                }

                // Only the after-change callback matters; the other two TextWatcher methods are
                // left empty.
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

            });
        }
        // Same pattern as the email field, forwarding to afterEditCodeChange.
        final TextView codeEdit = ((TextView) hasViews.internalFindViewById(R.id.forget_et_code));
        if (codeEdit!= null) {
            codeEdit.addTextChangedListener(new TextWatcher() {

                @Override
                public void afterTextChanged(Editable s) {
                    ForgetPwdActivity_.this.afterEditCodeChange(s, codeEdit);
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

            });
        }
        // Same pattern again, forwarding to afterEditPwdChange.
        final TextView pwdEdit = ((TextView) hasViews.internalFindViewById(R.id.forget_et_pwd));
        if (pwdEdit!= null) {
            pwdEdit.addTextChangedListener(new TextWatcher() {

                @Override
                public void afterTextChanged(Editable s) {
                    ForgetPwdActivity_.this.afterEditPwdChange(s, pwdEdit);
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

            });
        }
        // Called after every field and listener is set, so code run from afterViews can use every
        // bound view.
        afterViews();
    }

    /**
     * Records where the start request came from, so startForResult can return the result to that
     * fragment or activity.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<ForgetPwdActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ForgetPwdActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity serves as the Context; the fragment is kept so it receives
            // the result.
            super(fragment.getActivity(), ForgetPwdActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ForgetPwdActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Precedence is support fragment, then platform fragment, then an Activity context;
         * lastOptions is not passed on the support fragment path.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity cannot start for a result, so
                        // requestCode is dropped and no result is delivered.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
