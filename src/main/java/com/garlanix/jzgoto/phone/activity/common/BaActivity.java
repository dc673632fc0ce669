/*
 * Base activity that subclasses extend to share toast and loading-dialog helpers,
 * one-visible-fragment switching, push SDK lifecycle hooks and keyboard dismissal on outside
 * touches. toShowFragment keeps a single fragment visible in a container and hides the previous
 * one. It picks the slide direction by comparing the static page number set through setShowNum
 * with currTab, the number recorded at the last switch. Both request callbacks close the loading
 * dialog. dispatchTouchEvent checks isShouldHideInput on each press before dispatching normally.
 */
package com.garlanix.jzgoto.phone.activity.common;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.garlanix.jzgoto.green.R;
import com.garlanix.jzgoto.phone.services.common.OnRequestFinishListener;
import com.garlanix.jzgoto.phone.tools.ShowDialogTool;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class BaActivity extends FragmentActivity implements OnRequestFinishListener {

    /**
     * The fragment most recently shown by toShowFragment; it is null until the first switch.
     */
    private BaseFragment mNowOpenFragment = null;
    /**
     * Page number recorded at the last switch. It starts at -1, so a first switch with page number
     * 0 or higher slides left.
     */
    private int currTab=-1;
    //  当前要显示的页面序号，用于决定切换动画方向
    private static final AtomicInteger mHomeActivityNum = new AtomicInteger(1);

    //  获取当前页面序号
    public static int getShowNum() {
        return mHomeActivityNum.get();
    }

    //  设置当前显示页面
    public static void setShowNum(int num) {
        mHomeActivityNum.set(num);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    //显示短 Toast
    public void showToastShort(String msg) {
        // A null or empty message is turned into an empty string, so Toast never receives null.
        Toast.makeText(BaActivity.this, TextUtils.isEmpty(msg) ? "" : msg, Toast.LENGTH_SHORT).show();
    }

    //显示长 Toast
    public void showToastLong(String msg) {
        Toast.makeText(BaActivity.this, TextUtils.isEmpty(msg) ? "" : msg, Toast.LENGTH_LONG).show();
    }

    public void toShowLoadingDialog(){
            ShowDialogTool.showLoadingDialog(BaActivity.this);
    }

    public void dismissLoadingDialog(){
        ShowDialogTool.dismissLoadingDialog();

    }

    public void toShowCancelLoadingDialog(){
        ShowDialogTool.showCancelLoadingDialog(BaActivity.this);
    }

    public void dismissCancelLoadingDialog(){
        ShowDialogTool.dismissCancelLoadingDialog();

    }

    public BaseFragment getNowOpenFragment(){

        return  mNowOpenFragment;
    }

    /**
     * Does nothing for a null or already hidden fragment. mNowOpenFragment is left unchanged, so
     * toShowFragment still treats this fragment as the current one.
     */
    public void toHideFragment(BaseFragment fragment){
        if (fragment!=null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager()
                    .beginTransaction();

            if (fragment !=null && !fragment.isHidden()) {
                fragmentTransaction.hide(fragment).commit();

            }
        }
    }

    //替换页面选中
    public void toShowFragment(int centerId,BaseFragment fragment) {


        // Returns at once when the requested fragment is already current, so no animation or
        // transaction runs.
        if (mNowOpenFragment != fragment) {
            FragmentManager fragmentMng = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction=fragmentMng.beginTransaction();

            // Example: with currTab 1, setShowNum(3) gives 3 > 1 and uses the slide_left pair.
            // setShowNum(0), or an equal number, uses the slide_right pair.
            if (getShowNum()>currTab){
                fragmentTransaction.setCustomAnimations(  R.anim.slide_left_in,R.anim.slide_left_out);
            }else {
                fragmentTransaction.setCustomAnimations(  R.anim.slide_right_in,R.anim.slide_right_out);
            }

            // For a null fragment the transaction is begun but never committed, and all state
            // stays as it was.
            if(fragment!=null)
            {

                // A fragment that is already added is only shown, so it keeps its state. A new one
                // is added to container centerId and tagged with its class's toString.
                if (fragment.isAdded()) {

                    if (mNowOpenFragment == null) {
                        fragmentTransaction.show(fragment).commit();

                    }
                    else {
                        fragmentTransaction
                                .hide(mNowOpenFragment).show(fragment)
                                .commit();
                    }
                } else {

                    if (mNowOpenFragment == null) {
                        fragmentTransaction.add(centerId, fragment,fragment.getClass().toString())
                                .commit();

                    } else {
                        fragmentTransaction.hide(mNowOpenFragment)
                                .add(centerId, fragment,fragment.getClass().toString()).commit();

                    }
                }

                //  为mNowOpenFragment重新赋值
                mNowOpenFragment = fragment;
                // Storing the page number here sets the baseline that the next switch compares
                // against.
                currTab = getShowNum();
            }

        }

    }



    /**
     * 获取一个新的事务，index 未使用
     *
     * @param index
     * @return
     */
    private FragmentTransaction obtainFragmentTransaction(int index) {
        return getSupportFragmentManager().beginTransaction();
    }

    @Override
    public void onRequestSuccess(Message msg) {
        // Success and fault both close the loading dialog, so a subclass that overrides these
        // without calling super must close it itself.
        dismissLoadingDialog();
    }


    @Override
    public void onRequestFault(Message msg) {

        dismissLoadingDialog();
    }

    public int getCurrTab() {
        return currTab;
    }

    public void setCurrTab(int currTab) {
        this.currTab = currTab;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Forwards resume to the JPush SDK; onPause below makes the matching pause call.
        JPushInterface.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    //点击输入框外让输入框消失
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = false;

        // Only a press runs the keyboard check. Moves and releases go straight to the window, and
        // onTouchEvent is the fallback when no view consumes them.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();

            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(
                        INPUT_METHOD_SERVICE);
                if (imm != null) {
                    // v is non-null here because isShouldHideInput returns true only for a
                    // non-null EditText.
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }

            handled = super.dispatchTouchEvent(ev);
        } else {
            handled = getWindow().superDispatchTouchEvent(ev) ? true : onTouchEvent(ev);

        }

        return handled;
    }


    /*
    * 判断触摸点是否落在当前输入框之外
    * */

    public boolean isShouldHideInput(View v, MotionEvent event) {
        boolean hide = false;


        // When nothing has focus, or the focused view is not an EditText, this returns false and
        // the keyboard is left alone.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};

            //获取输入框当前的location位置

            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // The bounds are exclusive. With the field at left 100, top 200, width 300 and height
            // 50, a touch at (150, 220) is inside and returns false. A touch at (150, 300), or
            // exactly at x 100, returns true.
            if (event.getX() > left && event.getX() < right && event.getY() > top
                    && event.getY() < bottom) {
                hide = false;
            } else {
                hide = true;

            }
        }

        return hide;

    }


}
