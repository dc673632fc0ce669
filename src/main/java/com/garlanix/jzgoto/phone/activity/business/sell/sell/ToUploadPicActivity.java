/*
 * Runs a screen with six numbered picture slots. The user fills a slot from the gallery or the
 * camera, the image is cropped into a per-slot file on external storage, and that file is uploaded
 * through LoginService. Tapping a slot stores its number in mCurrentPosition, and every later step
 * (chooser result, crop, upload and response) reads that same field, so only one slot can be in
 * progress at a time. mImgPathMap maps slot keys "1" to "6" to local paths, and mImgPathIdMap maps
 * each path to its picture id. Both maps are seeded from the intent's keys and values arrays, and
 * toSaveAllPic hands them back in the same form.
 */
package com.garlanix.jzgoto.phone.activity.business.sell.sell;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.garlanix.jzgoto.green.R;
import com.garlanix.jzgoto.phone.activity.business.sell.SellActivity;
import com.garlanix.jzgoto.phone.models.business.login.LoadPicParamsModels;
import com.garlanix.jzgoto.phone.models.business.login.LoadPicResultModels;
import com.garlanix.jzgoto.phone.services.business.login.LoginService;
import com.garlanix.jzgoto.phone.tools.ShowDialogTool;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 车源上传图片
 */
public class ToUploadPicActivity extends SellActivity implements ActionSheet.OnActionSheetSelected, DialogInterface.OnCancelListener {

    /**
     * The slot being filled, 1 to 6, or -1 when there is none. It is set before the chooser opens
     * and read again by the crop, upload and response steps.
     */
    private int mCurrentPosition = -1;

    /**
     * Button ids handed to ActionSheet and returned to onClick to tell the gallery choice from the
     * camera. Any other id counts as cancel.
     */
    private final int PHONE_PIC = 0x3001;
    private final int TAKE_PIC = 0x3002;

    /**
     * Request codes for startActivityForResult. onActivityResult switches on them to tell gallery,
     * camera and crop results apart.
     */
    private final int TO_GET_PIC_PHONE = 0x1003;
    private final int TO_GET_PIC_TAKE = 0x1004;
    private final int RESIZE_REQUEST_CODE = 0x1002;
    private Uri mUriForPic;
    private String mCurrentUpLoadPath = null;

    /**
     * Preview images, one per slot. toAddPic maps these views' ids, together with the matching add
     * buttons, to slot numbers.
     */
    private ImageView mImgShowPicOne;
    private ImageView mImgShowPicTwo;
    private ImageView mImgShowPicThree;
    private ImageView mImgShowPicFour;
    private ImageView mImgShowPicFive;
    private ImageView mImgShowPicSix;

    /**
     * Delete buttons, made visible only when their slot gets a local picture. toDelPic hides them
     * again.
     */
    private ImageView mImgDelPicOne;
    private ImageView mImgDelPicTwo;
    private ImageView mImgDelPicThree;
    private ImageView mImgDelPicFour;
    private ImageView mImgDelPicFive;
    private ImageView mImgDelPicSix;

    /**
     * Request code passed to uploadPicture and matched against msg.what in onRequestSuccess and
     * onRequestFault.
     */
    private final int TO_UPLOAD_PIC = 0x1005;

    /**
     * Maps slot key "1" to "6" to a local file path. An empty string marks a slot cleared by
     * delete or by a failed upload, and a key that was never set reads as null.
     */
    private final Map<String, String> mImgPathMap = new HashMap<String, String>();
    /**
     * Maps path to picture id. It is keyed by path, not by slot, so toSaveAllPic finds each id
     * through the slot's current path.
     */
    private final Map<String, String> mImgPathIdMap = new HashMap<String, String>();

    @Override
    public int getContentView() {
        return R.layout.activity_to_upload_pic_layout;
    }

    @Override
    public void initView() {
        initRightStyle(null, null);

        mImgShowPicOne = (ImageView) findViewById(R.id.img_to_upload_pic_show_one);
        mImgShowPicTwo = (ImageView) findViewById(R.id.img_to_upload_pic_show_two);
        mImgShowPicThree = (ImageView) findViewById(R.id.img_to_upload_pic_show_three);
        mImgShowPicFour = (ImageView) findViewById(R.id.img_to_upload_pic_show_four);
        mImgShowPicFive = (ImageView) findViewById(R.id.img_to_upload_pic_show_five);
        mImgShowPicSix = (ImageView) findViewById(R.id.img_to_upload_pic_show_six);

        mImgDelPicOne = (ImageView) findViewById(R.id.img_to_upload_pic_del_one);
        mImgDelPicTwo = (ImageView) findViewById(R.id.img_to_upload_pic_del_two);
        mImgDelPicThree = (ImageView) findViewById(R.id.img_to_upload_pic_del_three);
        mImgDelPicFour = (ImageView) findViewById(R.id.img_to_upload_pic_del_four);
        mImgDelPicFive = (ImageView) findViewById(R.id.img_to_upload_pic_del_five);
        mImgDelPicSix = (ImageView) findViewById(R.id.img_to_upload_pic_del_six);

        // The caller passes parallel arrays: keys holds paths and values holds ids at matching
        // indexes. These are the same extras that toSaveAllPic returns.
        String[] pics = getIntent().getStringArrayExtra("keys");
        String[] ids = getIntent().getStringArrayExtra("values");

        initShowPics(pics, ids);
    }

    /**
     * Only the first six entries are used, with entry i going to slot i + 1. ids is read at the
     * same index, so it must be at least as long as pics for those entries. A null or empty pics
     * clears both maps and skips the preview step, leaving every slot on its layout image.
     */
    private void initShowPics(String[] pics, String[] ids) {
        if (pics == null || pics.length == 0) {
            mImgPathMap.clear();
            mImgPathIdMap.clear();
            return;
        }
        for (int i = 0; i < pics.length; i++) {
            if (i < 6) {
                mImgPathMap.put(String.valueOf(i + 1), pics[i]);
                mImgPathIdMap.put(pics[i], ids[i]);
            }
        }

        initImgToShow();
    }

    private void initImgToShow() {

        String path1 = mImgPathMap.get("1");
        if (!TextUtils.isEmpty(path1) && !path1.startsWith("http://")) {
            mImgDelPicOne.setVisibility(View.VISIBLE);
            toDisplayPic(path1, mImgShowPicOne);
        }

        String path2 = mImgPathMap.get("2");
        if (!TextUtils.isEmpty(path2) && !path2.startsWith("http://")) {
            mImgDelPicTwo.setVisibility(View.VISIBLE);
            toDisplayPic(path2, mImgShowPicTwo);
        }

        String path3 = mImgPathMap.get("3");
        if (!TextUtils.isEmpty(path3) && !path3.startsWith("http://")) {
            mImgDelPicThree.setVisibility(View.VISIBLE);
            toDisplayPic(path3, mImgShowPicThree);
        }

        String path4 = mImgPathMap.get("4");
        if (!TextUtils.isEmpty(path4) && !path4.startsWith("http://")) {
            mImgDelPicFour.setVisibility(View.VISIBLE);
            toDisplayPic(path4, mImgShowPicFour);
        }

        String path5 = mImgPathMap.get("5");
        if (!TextUtils.isEmpty(path5) && !path5.startsWith("http://")) {
            mImgDelPicFive.setVisibility(View.VISIBLE);
            toDisplayPic(path5, mImgShowPicFive);
        }

        String path6 = mImgPathMap.get("6");
        if (!TextUtils.isEmpty(path6) && !path6.startsWith("http://")) {
            mImgDelPicSix.setVisibility(View.VISIBLE);
            toDisplayPic(path6, mImgShowPicSix);
        }


    }

    /**
     * A position of -1 comes from a view that toAddPic does not know, and it is ignored. The slot
     * is stored before the sheet opens because the choice, the crop and the upload all finish
     * later in callbacks.
     */
    private void toShowPicSheet(int position) {
        if (position == -1) {
            return;
        }
        mCurrentPosition = position;
        ActionSheet.showSheet(this, this, this, "从相册选取", "拍照", "取消", PHONE_PIC, TAKE_PIC, true);
    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }

    /**
     * Gallery picks go through ACTION_GET_CONTENT for any image type, and the camera writes to the
     * fixed cache file. The cancel button, or any other id, drops the pending slot back to -1.
     */
    @Override
    public void onClick(int whichButton) {
        switch (whichButton) {
            case PHONE_PIC:
                Intent in = new Intent();
                in.setType("image/*");
                in.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(in, TO_GET_PIC_PHONE);
                break;
            case TAKE_PIC:
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File file = getTakePicPath();
                Uri imageUri = Uri.fromFile(file);
                // An old capture is removed first because the camera result is judged only by
                // whether this file exists afterwards. Otherwise a stale photo would be cropped
                // when no new one was taken.
                if (file.exists()) {
                    file.delete();
                }
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                cameraIntent.putExtra("orientation", 90);
                startActivityForResult(cameraIntent, TO_GET_PIC_TAKE);
                break;
            default:
                mCurrentPosition = -1;
                break;
        }
    }

    /**
     * Every capture shares this one cache file, so each new photo replaces the last one.
     */
    private File getTakePicPath() {
        File direct = new File(Environment.getExternalStorageDirectory() + "/jzg/sell/cache");
        if (!direct.exists()) {
            direct.mkdirs();
        }
        return new File(direct, "car_take.jpg");
    }

    private File getCropPicPath() {
        File direct = new File(Environment.getExternalStorageDirectory() + "/jzg/sell/cache");
        if (!direct.exists()) {
            direct.mkdirs();
        }
        return new File(direct, "car_crop.jpg");
    }

    /**
     * Per-slot output file: for example, slot 3 gives jzg/sell/load/car_3.jpg under external
     * storage. The false flag grants read and write to every user, not just the owner, since the
     * file is handed to the crop activity as its output.
     */
    private File getPicPath(int position) {
        File direct = new File(Environment.getExternalStorageDirectory() + "/jzg/sell/load");
        direct.setReadable(true, false);
        direct.setWritable(true, false);
        if (!direct.exists()) {
            direct.mkdirs();
        }
        File file = new File(direct, "car_" + String.valueOf(position) + ".jpg");
        file.setReadable(true, false);
        file.setWritable(true, false);
        return file;
    }

    /**
     * Slot 0 and negative slots are rejected. Otherwise the slot is emptied, its file is deleted if
     * present and true is returned.
     */
    private boolean delPicPath(int position) {
        if (position <= 0) {
            return false;
        }
        // The key keeps an empty string rather than being removed, so hasEmptySlot and
        // toSaveAllPic see the slot as empty. The path's entry in mImgPathIdMap is left in place.
        mImgPathMap.put(String.valueOf(position), "");
        File file = getPicPath(position);
        if (file.exists()) {
            file.delete();
        }
        return true;
    }

    @Override
    public void initListener() {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {

                    default:
                        break;
                }
            }
        };
    }

    @Override
    public String getTitleString() {
        return "上传照片";
    }

    @Override
    public boolean leftCallback() {
        return false;
    }

    /**
     * The preview and the add button of a slot both give the same number. Any other view leaves
     * -1, which toShowPicSheet ignores.
     */
    public void toAddPic(View view) {
        int position = -1;
        switch (view.getId()) {
            case R.id.img_to_upload_pic_show_one:
            case R.id.img_to_upload_pic_add_one:
                position = 1;
                break;
            case R.id.img_to_upload_pic_show_two:
            case R.id.img_to_upload_pic_add_two:
                position = 2;
                break;
            case R.id.img_to_upload_pic_show_three:
            case R.id.img_to_upload_pic_add_three:
                position = 3;
                break;
            case R.id.img_to_upload_pic_show_four:
            case R.id.img_to_upload_pic_add_four:
                position = 4;
                break;
            case R.id.img_to_upload_pic_show_five:
            case R.id.img_to_upload_pic_add_five:
                position = 5;
                break;
            case R.id.img_to_upload_pic_show_six:
            case R.id.img_to_upload_pic_add_six:
                position = 6;
                break;

            default:
                break;
        }

        toShowPicSheet(position);
    }

    /**
     * Clearing a slot hides its delete button, empties the slot and deletes its local file through
     * delPicPath, then restores that slot's numbered placeholder drawable. Nothing is sent to the
     * server.
     */
    public void toDelPic(View view) {
        switch (view.getId()) {
            case R.id.img_to_upload_pic_del_one:
                mImgDelPicOne.setVisibility(View.GONE);
                delPicPath(1);
                mImgShowPicOne.setImageResource(R.drawable.img_upload_01);
                break;
            case R.id.img_to_upload_pic_del_two:
                mImgDelPicTwo.setVisibility(View.GONE);
                delPicPath(2);
                mImgShowPicTwo.setImageResource(R.drawable.img_upload_02);
                break;
            case R.id.img_to_upload_pic_del_three:
                mImgDelPicThree.setVisibility(View.GONE);
                delPicPath(3);
                mImgShowPicThree.setImageResource(R.drawable.img_upload_03);
                break;
            case R.id.img_to_upload_pic_del_four:
                mImgDelPicFour.setVisibility(View.GONE);
                delPicPath(4);
                mImgShowPicFour.setImageResource(R.drawable.img_upload_04);
                break;
            case R.id.img_to_upload_pic_del_five:
                mImgDelPicFive.setVisibility(View.GONE);
                delPicPath(5);
                mImgShowPicFive.setImageResource(R.drawable.img_upload_05);
                break;
            case R.id.img_to_upload_pic_del_six:
                mImgDelPicSix.setVisibility(View.GONE);
                delPicPath(6);
                mImgShowPicSix.setImageResource(R.drawable.img_upload_06);
                break;

            default:
                break;
        }
    }

    /**
     * Returns six-entry arrays in slot order under the keys and values extras that initView reads.
     * A slot never set gives a null path and a cleared slot gives an empty path; both give an
     * empty id. A filled path with no id entry gives a null id. The view argument is not read, so
     * callers pass null.
     */
    public void toSaveAllPic(View view) {
        Intent result = new Intent();
        String[] paths = new String[]{mImgPathMap.get("1"), mImgPathMap.get("2"), mImgPathMap.get("3"),
                mImgPathMap.get("4"), mImgPathMap.get("5"), mImgPathMap.get("6")};

        String[] ids = new String[6];
        int i = 0;
        for (String s : paths) {
            if (TextUtils.isEmpty(s)) {
                ids[i] = "";
            } else {
                ids[i] = mImgPathIdMap.get(s);
            }
            i++;
        }

        result.putExtra("keys", paths);
        result.putExtra("values", ids);
        // Result code 0 is sent with the data, and finish closes the screen right after.
        setResult(0, result);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Only a finished crop is uploaded, 20 ms later through mHandler, using
            // mResizeImagePath. A cancelled crop leaves the slot as it was.
            case RESIZE_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    mHandler.sendEmptyMessageDelayed(0, 20);
                }
                break;
            case TO_GET_PIC_PHONE:
                // Gallery result: no data or no URI means nothing was picked, and the method
                // returns without cropping.
                if (data == null) {
                    return;
                }
                Uri uri = data.getData();
                if (uri == null) {
                    return;
                }
                String uriStr = uri.toString();
                if (!TextUtils.isEmpty(uriStr) && uriStr.startsWith("file:///")) {
                    resizeImage(uriStr.replace("file://", ""));
                    return;
                }
                // Content URIs are resolved to a filesystem path through the DATA column. Only a
                // readable existing file goes on to cropping; no cursor or no row gives no path.
                String[] proj = {MediaStore.Images.Media.DATA};
                Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
                String imgPath = null;
                if (cursor != null) {
                    try {
                        int index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        if (cursor.moveToFirst()) {
                            imgPath = cursor.getString(index);
                        }
                    } finally {
                        cursor.close();
                    }
                }
                if (TextUtils.isEmpty(imgPath)) {
                    ShowDialogTool.showCenterToast(this, "请从图库中选择图片!");
                    return;
                }
                File imgFile = new File(imgPath);
                if (imgFile.exists() && imgFile.canRead()) {
                    resizeImage(imgPath);
                }
                break;
            // The camera result is read from the capture file, not from data or resultCode. If the
            // file is absent, nothing is cropped.
            case TO_GET_PIC_TAKE:
                File file = getTakePicPath();
                if (file.exists()) {
                    resizeImage(file.getAbsolutePath());
                }
                break;
        }

    }

    private void toZipAllPic(final String path, Bitmap bit) {
        new AsyncTask<String, Integer, String>() {

            @Override
            protected void onPreExecute() {
                toShowLoadingDialog();
            }

            @Override
            protected String doInBackground(String... params) {
                ByteArrayOutputStream byteArray = new ByteArrayOutputStream();
                Bitmap bitmap = decodeThumbBitmapForFile(params[0], 700, 600);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArray);
                long bitLength = byteArray.toByteArray().length / 1024;
                int quality = 80;
                if (bitLength > 50) {
                    // Quality falls by 10 from 80 while the result is over 50 KB: 70, 60, ... 0.
                    // Stepping below 0 resets it to 10 and stops. So the lowest quality tried is
                    // 0, and the file is written at the last quality reached, or at 10 after a reset.
                    while (byteArray.toByteArray().length / 1024 > 50) {
                        quality -= 10;
                        if (quality < 0) {
                            quality = 10;
                            break;
                        }
                        byteArray.reset();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, byteArray);

                    }
                }

                try {
                    byteArray.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // 把压缩后的图像重新保存
                File newFile = getPicPath(mCurrentPosition);

                if (newFile.exists()) {
                    newFile.delete();
                }
                try {
                    newFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                FileOutputStream fileOutput = null;
                try {
                    fileOutput = new FileOutputStream(newFile);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fileOutput);
                try {
                    fileOutput.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    fileOutput.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (bitmap != null) {
                    bitmap.recycle();
                }
                return newFile.getPath();
            }

            @Override
            protected void onPostExecute(String result) {
                dismissLoadingDialog();
                if (mCurrentPosition == -1 || TextUtils.isEmpty(result)) {
                    return;
                }
                String showFilePath = result;
                if (!result.startsWith("http://")) {
                    showFilePath = "file://" + result;
                }
                mCurrentUpLoadPath = showFilePath;
                startToUploadPic(result);
            }

        }.execute(path);

    }

    /**
     * Decodes in two passes. The first reads only the image size into options; the second decodes
     * the pixels at the sample size computeScale picks, so a photo larger than the view is decoded
     * at reduced size.
     */
    private Bitmap decodeThumbBitmapForFile(String path, int viewWidth, int viewHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // 设置成了true,不占用内存，只获取bitmap宽高
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = computeScale(options, viewWidth, viewHeight);
        // 这里一定要将其设置回false，因为之前我们将其设置成了true
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Takes the smaller of the rounded width and height ratios, so the decoded image still roughly
     * covers the view in at least one direction. For example, 2800 by 1800 into 700 by 600 gives
     * ratios 4 and 3, so the result is 3. An image within both bounds, or a zero view size, gives
     * 1.
     */
    private int computeScale(BitmapFactory.Options options, int viewWidth, int viewHeight) {
        int inSampleSize = 1;
        if (viewWidth == 0 || viewHeight == 0) {
            return inSampleSize;
        }
        int bitmapWidth = options.outWidth;
        int bitmapHeight = options.outHeight;
        // 假如Bitmap的宽度或高度大于我们设定图片的View的宽高，则计算缩放比例
        if (bitmapWidth > viewWidth || bitmapHeight > viewHeight) {
            int widthScale = Math.round((float) bitmapWidth / (float) viewWidth);
            int heightScale = Math.round((float) bitmapHeight / (float) viewHeight);

            // 取宽高缩放比例中较小的值
            if (widthScale < heightScale) {
                inSampleSize = widthScale;
            } else {
                inSampleSize = heightScale;
            }
        }

        return inSampleSize;
    }

    /**
     * Records the path in the slot before uploading, so the response handlers can find it through
     * mCurrentPosition. Path, file and file name all carry the same local path, and the car id is
     * left empty. The answer arrives as TO_UPLOAD_PIC in onRequestSuccess or onRequestFault.
     */
    private void startToUploadPic(String filePath) {
        Log.i("gf", "返回的数据:--" + mCurrentPosition + "<>" + filePath + "<>" + mCurrentUpLoadPath);
        mImgPathMap.put(String.valueOf(mCurrentPosition), filePath);
        toShowLoadingDialog();
        LoadPicParamsModels params = new LoadPicParamsModels();
        params.setFilePath(filePath);
        params.setCarId("");
        params.setFile(filePath);
        params.setFileName(filePath);
        params.setPosition(String.valueOf(mCurrentPosition));
        new LoginService(this, this).uploadPicture(params, TO_UPLOAD_PIC);
    }

    /**
     * The slot is read from mCurrentPosition when the response arrives, so it must not change while
     * an upload is in flight.
     */
    @Override
    public void onRequestSuccess(Message msg) {
        super.onRequestSuccess(msg);
        switch (msg.what) {
            case TO_UPLOAD_PIC:
                LoadPicResultModels loadPic = (LoadPicResultModels) msg.obj;
                // Status 100 is the only status treated as success. Any other status empties the
                // slot without showing a message.
                if (loadPic.getStatus() == 100) {
                    // The returned id is stored under the path that startToUploadPic put in the
                    // slot. The slot then gets its delete button and a preview read from the crop
                    // output file.
                    mImgPathIdMap.put(mImgPathMap.get(String.valueOf(mCurrentPosition)), loadPic.getPictureid());
                    Log.i("gf", "上传成功显示的路径:" + mCurrentUpLoadPath + "*****");
                    switch (mCurrentPosition) {
                        case 1:

                            mImgDelPicOne.setVisibility(View.VISIBLE);
                            toDisplayPic(mResizeImagePath, mImgShowPicOne);
                            break;
                        case 2:
                            mImgDelPicTwo.setVisibility(View.VISIBLE);
                            toDisplayPic(mResizeImagePath, mImgShowPicTwo);
                            break;
                        case 3:
                            mImgDelPicThree.setVisibility(View.VISIBLE);
                            toDisplayPic(mResizeImagePath, mImgShowPicThree);
                            break;
                        case 4:
                            mImgDelPicFour.setVisibility(View.VISIBLE);
                            toDisplayPic(mResizeImagePath, mImgShowPicFour);
                            break;
                        case 5:
                            mImgDelPicFive.setVisibility(View.VISIBLE);
                            toDisplayPic(mResizeImagePath, mImgShowPicFive);
                            break;
                        case 6:
                            mImgDelPicSix.setVisibility(View.VISIBLE);
                            toDisplayPic(mResizeImagePath, mImgShowPicSix);
                            break;
                        default:
                            break;
                    }
                } else {
                    mImgPathMap.put(String.valueOf(mCurrentPosition), "");
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestFault(Message msg) {
        super.onRequestFault(msg);
        switch (msg.what) {
            case TO_UPLOAD_PIC:
                // A failed request empties the slot so it counts as missing, and the toast appends
                // msg.obj to its text.
                mImgPathMap.put(String.valueOf(mCurrentPosition), "");
                ShowDialogTool.showCenterToast(this, "上传图片失败:" + msg.obj);
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // hasEmptySlot is true when any slot is empty. In that case the user is asked to confirm, and
        // confirming finishes without setting a result. Only with all six slots filled are the
        // paths handed back.
        if (hasEmptySlot()) {
            showCancelAndOk();
        } else {
            toSaveAllPic(null);
            finish();
        }
    }

    /**
     * Runs the same check as onBackPressed, after the base class's own back handling.
     */
    @Override
    public void beforeBack() {
        super.beforeBack();
        if (hasEmptySlot()) {
            showCancelAndOk();
        } else {
            toSaveAllPic(null);
            finish();
        }
    }

    /**
     * A null or empty value for any of the keys "1" to "6" counts as empty. An empty map is caught
     * before any lookup.
     */
    private boolean hasEmptySlot() {
        if (mImgPathMap.isEmpty()) {
            return true;
        }

        if (TextUtils.isEmpty(mImgPathMap.get("1"))) {
            return true;
        }
        if (TextUtils.isEmpty(mImgPathMap.get("2"))) {
            return true;
        }
        if (TextUtils.isEmpty(mImgPathMap.get("3"))) {
            return true;
        }
        if (TextUtils.isEmpty(mImgPathMap.get("4"))) {
            return true;
        }
        if (TextUtils.isEmpty(mImgPathMap.get("5"))) {
            return true;
        }
        if (TextUtils.isEmpty(mImgPathMap.get("6"))) {
            return true;
        }

        return false;
    }

    /**
     * The cancel callback is empty, so declining keeps the activity open with its slots as they
     * are.
     */
    private void showCancelAndOk() {

        ShowDialogTool.showTitleAndMsgViewDialog(this, "提示", "亲，照片还没上传够6张，是否确定返回？", new ShowDialogTool.DialogCallBack() {

            @Override
            public void cancelBack(View v) {

            }

            @Override
            public void applyBack(View v) {

                finish();
            }
        });
    }

    private void showOk() {

        AlertDialog dialog = new AlertDialog.Builder(this).setTitle("提示").setMessage("是否保存已选的图片？").setNegativeButton("取消", new DialogInterface
                .OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();
            }
        }).setPositiveButton("确认", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                toSaveAllPic(null);
                finish();
            }
        }).show();
    }

    /**
     * Sends the picture to the system crop action, which writes into the slot's file instead of
     * returning data in the intent. The file is named from mCurrentPosition, so the slot must be
     * set first. Any earlier file for the slot is deleted and recreated empty. An empty or missing
     * source path does nothing.
     */
    private void resizeImage(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        File file = new File(path);
        if (!file.exists()) {
            return;
        }
        file.setReadable(true, false);
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(Uri.fromFile(file), "image/*");
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 3);
        intent.putExtra("aspectY", 2);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 600);
        intent.putExtra("outputY", 400);
        intent.putExtra("scale", true);

        // 根据当前位置，删除已有文件
        File newFile = getPicPath(mCurrentPosition);
        if (newFile.exists()) {
            newFile.delete();
        }
        newFile.setReadable(true, false);
        newFile.setWritable(true, false);
        try {
            newFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The upload and the later preview both read this path once the crop returns, so it must
        // be set before the crop activity starts.
        mResizeImagePath = newFile.getAbsolutePath();
        newFile.setReadable(true, false);

        mUriForPic = Uri.parse("file://" + newFile.getAbsolutePath());
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mUriForPic);
        // With return-data false the bitmap stays out of the result intent. The
        // RESIZE_REQUEST_CODE branch ignores the intent and reads the crop from the file.
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG);
        intent.putExtra("noFaceDetection", true); // no face detection
        startActivityForResult(intent, RESIZE_REQUEST_CODE);
    }

    /**
     * Absolute path of the current slot's crop output, set by resizeImage. It is empty until the
     * first crop.
     */
    private String mResizeImagePath = "";

    /**
     * Builds the display path for logging, then uploads the crop output by its plain path. The
     * data argument is not read.
     */
    private void showResizeImage(Intent data) {
        String showFilePath = mResizeImagePath;
        if (!mResizeImagePath.startsWith("http://") && !mResizeImagePath.startsWith("file://")) {
            showFilePath = "file://" + mResizeImagePath;
        }
        mCurrentUpLoadPath = showFilePath;
        Bitmap bitmap;
        try {
            bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), mUriForPic);
            if (bitmap != null) {
                bitmap.recycle();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        startToUploadPic(mResizeImagePath);

    }

    /**
     * Created on the thread that builds the activity, so the delayed message from onActivityResult
     * runs showResizeImage there. The message's fields are never checked.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);

            showResizeImage(null);

        }
    };

    /**
     * Loads the file at half width and height, so a 600 by 400 crop shows as 300 by 200. An empty
     * path or a missing file leaves the view unchanged.
     */
    private void toDisplayPic(String picpath, ImageView img) {
        if (TextUtils.isEmpty(picpath)) {
            return;
        }
        File file = new File(picpath);
        if (!file.exists()) {
            return;
        }
        try {
            FileInputStream fileInput = new FileInputStream(file);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 2;
            Bitmap bitmap = BitmapFactory.decodeStream(fileInput, null, options);
            fileInput.close();
            img.setImageBitmap(bitmap);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
