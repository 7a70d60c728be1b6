/*
 * Builds and shows full-width custom dialogs with no title bar: a one-button notice, yes/no
 * confirmations, a text-entry dialog with optional password masking or a length cap, and a
 * pick-from-list dialog. The show methods close the dialog held in builder, create a new Dialog
 * and show it, then size its window to the display width, set the inflated layout as content and
 * wire its buttons to the caller's callback interface. All of them share the single builder field,
 * so one instance keeps at most one of its dialogs on screen, and dismissDialog closes whichever
 * is current. ListDialogAdapter and OnItemClick carry list taps back into listDialog.
 */
package com.norroto.syvavel.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.norroto.syvavel.R;
import com.norroto.syvavel.util.view.OnCheckDialog;
import com.norroto.syvavel.util.view.OnDialog;
import com.norroto.syvavel.util.view.OnEditDialog;
import com.norroto.syvavel.util.view.OnListDialog;

import java.util.List;

public class AllDialog {
    /**
     * The dialog currently owned by this instance; every show method replaces it. The click
     * handlers read this field at click time, so they act on whichever dialog is current at that
     * moment, not necessarily the one they were created for.
     */
    public Dialog builder;

    /**
     * 关闭对话框
     */
    public void dismissDialog(){
        // builder stays null until a show method has run, so calling this with nothing shown does
        // nothing.
        if (builder != null){
            builder.dismiss();
        }
    }

    /**
     * 弹出提示对话框
     * @param context
     * @param onDialog
     */
    public void confirm_dialog(final Context context,String title_text, final OnDialog onDialog){
        // Any failure while building or showing is printed and swallowed, so the caller receives
        // no error and the callbacks may never fire.
        try{
            final View view= LayoutInflater.from(context).inflate(R.layout.common_dialog,null);

            // The previous dialog is closed and dropped first, so an old dialog is not left on
            // screen behind the new one.
            if (builder != null) {
                builder.dismiss();
                builder = null;
            }
            builder=new Dialog(context);
            // A color value of 0 is fully transparent, so only the inflated layout's own
            // background is visible.
            builder.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
            builder.setCanceledOnTouchOutside(true);
            // With cancel turned off, the back key does not close this dialog.
            builder.setCancelable(false);//不可取消
            builder.show();

            DisplayMetrics dm = new DisplayMetrics();
            WindowManager m = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            m.getDefaultDisplay().getMetrics(dm);
            WindowManager.LayoutParams p = builder.getWindow().getAttributes();  //获取对话框当前的参数值
            // The width is forced to the screen's pixel width (for example, 1080 on a 1080x1920
            // display); the height is left unchanged.
            p.width = dm.widthPixels;
            builder.getWindow().setAttributes(p);     //设置生效
            // The content is set after show() and after the width change; the views looked up
            // below come from this inflated layout.
            builder.getWindow().setContentView(view);

            TextView title=(TextView) view.findViewById(R.id.title);
            Button check_ture = view.findViewById(R.id.common_button);

            title.setText(title_text);
            check_ture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog is dismissed before onDialogDismiss is called, so the callback
                    // runs with the dialog already closed.
                    builder.dismiss();
                    onDialog.onDialogDismiss();
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * (默认可取消) 弹出确认取消对话框
     * @param context
     * @param onCheckDialog
     */
    public void common_dialog(Context context, String title_text, final OnCheckDialog onCheckDialog){
        try{
            // Same build sequence as confirm_dialog, but with the two-button layout.
            final View view= LayoutInflater.from(context).inflate(R.layout.common_dialohg2,null);

            if (builder != null) {
                builder.dismiss();
                builder = null;
            }
            builder=new Dialog(context);
            builder.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // The cancelable state keeps Dialog's default, so the back key can close this dialog;
            // that path calls neither OnCheckDialog method because no cancel listener is set.
            builder.show();

            DisplayMetrics dm = new DisplayMetrics();
            WindowManager m = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            // If the window service is null, the dialog stays shown but gets no width change, no
            // content and no button handlers.
            if (m != null){
                m.getDefaultDisplay().getMetrics(dm);
                WindowManager.LayoutParams p = builder.getWindow().getAttributes();  //获取对话框当前的参数值
                p.width = dm.widthPixels;
                builder.getWindow().setAttributes(p);     //设置生效
                builder.getWindow().setContentView(view);

                TextView title= view.findViewById(R.id.title_text);
                Button button_false = view.findViewById(R.id.button_false);
                Button button_true = view.findViewById(R.id.button_true);

                title.setText(title_text);
                button_false.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Cancel notifies before dismissing, while confirm below dismisses before
                        // notifying.
                        onCheckDialog.onCancelClick();
                        builder.dismiss();
                    }
                });
                button_true.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        builder.dismiss();
                        onCheckDialog.onConfirmClick();
                    }
                });
                // Logs whether the dialog reports itself as showing after setup.
                LogUtil.e(""+builder.isShowing());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * (自定义取消) common dialog
     * @param context
     * @param title_text dialog标题内容
     * @param sta
     * @param onCheckDialog
     */
    public void common_dialog(Context context, String title_text, boolean sta, final OnCheckDialog onCheckDialog){
        try{
            // Same as the two-argument version, except that back-key cancel follows sta and the
            // window service is not null-checked.
            final View view= LayoutInflater.from(context).inflate(R.layout.common_dialohg2,null);

            if (builder != null) {
                builder.dismiss();
                builder = null;
            }
            builder=new Dialog(context);
            builder.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
            builder.setCanceledOnTouchOutside(true);//触摸dialog之外是否可以取消
            builder.setCancelable(sta);//dialog是否可以取消
            builder.show();

            DisplayMetrics dm = new DisplayMetrics();
            WindowManager m = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            m.getDefaultDisplay().getMetrics(dm);
            WindowManager.LayoutParams p = builder.getWindow().getAttributes();  //获取对话框当前的参数值
            p.width = dm.widthPixels;
            builder.getWindow().setAttributes(p);     //设置生效
            builder.getWindow().setContentView(view);

            TextView title=(TextView) view.findViewById(R.id.title_text);
            Button button_false = view.findViewById(R.id.button_false);
            Button button_true = view.findViewById(R.id.button_true);

            title.setText(title_text);
            button_false.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onCheckDialog.onCancelClick();
                    builder.dismiss();
                }
            });
            button_true.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // In this overload, both buttons call the callback before dismissing.
                    onCheckDialog.onConfirmClick();
                    builder.dismiss();
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * edit dialog
     * @param context
     * @param title_text
     * @param hint
     * @param editData
     * @param onEditDialog
     */
    public void editDialog(final Context context, String title_text, String hint, final String editData, final OnEditDialog onEditDialog){
        try{
            final View view= LayoutInflater.from(context).inflate(R.layout.edit_dialog,null);

            if (builder != null) {
                builder.dismiss();
                builder = null;
            }
            builder=new Dialog(context);
            builder.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
            builder.show();

            DisplayMetrics dm = new DisplayMetrics();
            WindowManager m = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            m.getDefaultDisplay().getMetrics(dm);
            WindowManager.LayoutParams p = builder.getWindow().getAttributes();  //获取对话框当前的参数值
            p.width = dm.widthPixels;
            builder.getWindow().setAttributes(p);     //设置生效
            builder.getWindow().setContentView(view);

            TextView title = view.findViewById(R.id.title_text);
            final EditText editDataView = view.findViewById(R.id.edit_data);

            title.setText(title_text);
            // Prefill rules: a non-empty editData becomes the editable text (for example, "Tom").
            // Otherwise a non-empty hint is shown, and when both are empty the hint ends up empty.
            if (editData == null || editData.equals("")){
                if (hint == null || hint.equals("")){
                    editDataView.setHint(editData == null ? "" : editData);
                }else {
                    editDataView.setHint(hint);
                }
            }else {
                editDataView.setText(editData);
            }

            Button button_false = view.findViewById(R.id.button_false);
            Button button_true = view.findViewById(R.id.button_true);

            button_false.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onEditDialog.onCancelClick();
                    builder.dismiss();
                }
            });
            button_true.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The input is trimmed before it is checked; empty input only shows a toast
                    // and keeps the dialog open.
                    String input = editDataView.getText().toString().trim();
                    if (input.equals("")) {
                        Toast.makeText(context, "请输入内容!!!", Toast.LENGTH_SHORT).show();
                    } else {
                        // The check compares against the untrimmed editData. With editData "Tom",
                        // the input " Tom " trims to "Tom" and is rejected as unchanged; with
                        // editData "Tom " the same input differs and is accepted.
                        if (input.equals(editData)) {
                            Toast.makeText(context, "你并没有修改任何文字信息", Toast.LENGTH_SHORT).show();
                        } else {
                            // On accept, the text is handed to onDataText before onConfirmClick,
                            // so it is already known when the confirm callback fires.
                            builder.dismiss();
                            onEditDialog.onDataText(input);
                            onEditDialog.onConfirmClick();
                        }
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * edit dialog (isPws:输入是否为密码)
     * @param context
     * @param title_text
     * @param hint
     * @param editData
     * @param isPws
     * @param onEditDialog
     */
    public void editDialog(final Context context, String title_text, String hint, final String editData, boolean isPws, final OnEditDialog onEditDialog){
        try{
            // Same as the previous editDialog, except for password masking and the fact that the
            // callbacks run before dismissing.
            final View view= LayoutInflater.from(context).inflate(R.layout.edit_dialog,null);

            if (builder != null) {
                builder.dismiss();
                builder = null;
            }
            builder=new Dialog(context);
            builder.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
            builder.show();

            DisplayMetrics dm = new DisplayMetrics();
            WindowManager m = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            m.getDefaultDisplay().getMetrics(dm);
            WindowManager.LayoutParams p = builder.getWindow().getAttributes();  //获取对话框当前的参数值
            p.width = dm.widthPixels;
            builder.getWindow().setAttributes(p);     //设置生效
            builder.getWindow().setContentView(view);

            TextView title = view.findViewById(R.id.title_text);
            final EditText editDataView = view.findViewById(R.id.edit_data);
            // PasswordTransformationMethod changes only how the characters are displayed; getText
            // still returns the real typed text used on confirm.
            if (isPws){
                //如果是输入密码时
                editDataView.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }

            title.setText(title_text);
            if (editData == null || editData.equals("")){
                if (hint == null || hint.equals("")){
                    editDataView.setHint(editData == null ? "" : editData);
                }else {
                    editDataView.setHint(hint);
                }
            }else {
                editDataView.setText(editData);
            }

            Button button_false = view.findViewById(R.id.button_false);
            Button button_true = view.findViewById(R.id.button_true);

            button_false.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onEditDialog.onCancelClick();
                    builder.dismiss();
                }
            });
            button_true.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String input = editDataView.getText().toString().trim();
                    if (input.equals("")) {
                        Toast.makeText(context, "请输入内容!!!", Toast.LENGTH_SHORT).show();
                    } else {
                        if (input.equals(editData)) {
                            Toast.makeText(context, "你并没有修改任何文字信息", Toast.LENGTH_SHORT).show();
                        } else {
                            onEditDialog.onDataText(input);
                            onEditDialog.onConfirmClick();
                            builder.dismiss();
                        }
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 编辑框并且有最大字数限制
     * @param context
     * @param title_text
     * @param hint
     * @param editData
     * @param maxLengthNum
     * @param onEditDialog
     */
    public void editDialog(final Context context, String title_text, String hint, final String editData, int maxLengthNum, final OnEditDialog onEditDialog){
        try{
            // Same as the first editDialog plus a length cap; the callbacks run before dismissing.
            final View view= LayoutInflater.from(context).inflate(R.layout.edit_dialog,null);

            if (builder != null) {
                builder.dismiss();
                builder = null;
            }
            builder=new Dialog(context);
            builder.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
            builder.show();

            DisplayMetrics dm = new DisplayMetrics();
            WindowManager m = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            m.getDefaultDisplay().getMetrics(dm);
            WindowManager.LayoutParams p = builder.getWindow().getAttributes();  //获取对话框当前的参数值
            p.width = dm.widthPixels;
            builder.getWindow().setAttributes(p);     //设置生效
            builder.getWindow().setContentView(view);

            TextView title = view.findViewById(R.id.title_text);
            final EditText editDataView = view.findViewById(R.id.edit_data);
            // setFilters replaces any existing filters with a single length cap. Because it is
            // applied before the prefill, the cap also cuts editData passed to setText: with 5,
            // "abcdefg" shows as "abcde", and confirming it unchanged is accepted because it
            // differs from editData.
            editDataView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLengthNum)});

            // The watcher is added before setText, so it also sees the prefilled text.
            editDataView.addTextChangedListener(new EditTextWatcher(context,editDataView));

            title.setText(title_text);
            if (editData == null || editData.equals("")){
                if (hint == null || hint.equals("")){
                    editDataView.setHint(editData == null ? "" : editData);
                }else {
                    editDataView.setHint(hint);
                }
            }else {
                editDataView.setText(editData);
            }

            Button button_false = view.findViewById(R.id.button_false);
            Button button_true = view.findViewById(R.id.button_true);

            button_false.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onEditDialog.onCancelClick();
                    builder.dismiss();
                }
            });
            button_true.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String input = editDataView.getText().toString().trim();
                    if (input.equals("")) {
                        Toast.makeText(context, "请输入内容!!!", Toast.LENGTH_SHORT).show();
                    } else {
                        if (input.equals(editData)) {
                            Toast.makeText(context, "你并没有修改任何文字信息", Toast.LENGTH_SHORT).show();
                        } else {
                            onEditDialog.onDataText(input);
                            onEditDialog.onConfirmClick();
                            builder.dismiss();
                        }
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * list dialog
     * @param context
     * @param title_text
     * @param listData
     * @param onListDialog
     */
    public void listDialog(final Context context, String title_text, List<String> listData, final OnListDialog onListDialog){
        try{
            // List variant: same window setup, followed by a RecyclerView filled from listData.
            final View view= LayoutInflater.from(context).inflate(R.layout.list_dialog,null);

            if (builder != null) {
                builder.dismiss();
                builder = null;
            }
            builder=new Dialog(context);
            builder.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
            builder.show();

            DisplayMetrics dm = new DisplayMetrics();
            WindowManager m = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            m.getDefaultDisplay().getMetrics(dm);
            WindowManager.LayoutParams p = builder.getWindow().getAttributes();  //获取对话框当前的参数值
            p.width = dm.widthPixels;
            builder.getWindow().setAttributes(p);     //设置生效
            builder.getWindow().setContentView(view);

            TextView title = view.findViewById(R.id.title_text);
            RecyclerView recyclerView = view.findViewById(R.id.recycler_list);

            title.setText(title_text);
            // LinearLayoutManager lays the rows out as a vertical list by default.
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            ListDialogAdapter listDialogAdapter = new ListDialogAdapter(context,listData);
            recyclerView.setAdapter(listDialogAdapter);
            // Tapping a row reports the row's text and position to onListDialog, then dismisses
            // the dialog.
            listDialogAdapter.setOnItemClick(new OnItemClick() {
                @Override
                public void onItemClick(String data, int position) {
                    onListDialog.onItemData(data,position);
                    builder.dismiss();
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * listDialog
     */
    class ListDialogAdapter extends RecyclerView.Adapter<ListDialogAdapter.MyHolder> {
        LayoutInflater inflater;
        List<String> listData;

        public ListDialogAdapter(Context context,List<String> list){
            inflater = LayoutInflater.from(context);
            listData = list;
        }

        /**
         * Null until set; taps made before it is set are ignored by the null check below.
         */
        private OnItemClick mOnItemClick;
        public void setOnItemClick(OnItemClick onItemClick) {
            this.mOnItemClick = onItemClick;
        }
        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.item_list_dialog, parent,false);
            MyHolder holder = new MyHolder(view);
            return holder;
        }
        @Override
        public void onBindViewHolder(final MyHolder holder, final int position) {
            holder.item_text.setText(listData.get(position));

            // Hides the divider view on the last row only (with 3 items, that is position 2).
            // Visibility is set both ways because recycled holders keep the previous row's state.
            if (position == listData.size() - 1){
                holder.item_view.setVisibility(View.GONE);
            }else {
                holder.item_view.setVisibility(View.VISIBLE);
            }

            // A new listener is attached on every bind, replacing the one left from the holder's
            // previous position.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The reported value is the row text trimmed, not the raw list entry: " Apple
                    // " arrives as "Apple".
                    String data = holder.item_text.getText().toString().trim();
                    if (mOnItemClick != null){
                        // position is the value captured when the row was bound.
                        mOnItemClick.onItemClick(data,position);
                    }
                }
            });
        }
        @Override
        public int getItemCount() {
            // A null list is shown as an empty list rather than failing.
            return listData == null ? 0 : listData.size();
        }

        /**
         * Caches the text view and divider view of one row, so binding does not search the row
         * layout again.
         */
        class MyHolder extends RecyclerView.ViewHolder {
            public TextView item_text;
            public View item_view;

            public MyHolder(View itemView) {
                super(itemView);

                item_text = itemView.findViewById(R.id.item_text);
                item_view = itemView.findViewById(R.id.item_view);
            }
        }
    }

    /**
     * Carries a row tap from the adapter to listDialog, which passes the text and position on to
     * OnListDialog and closes the dialog.
     */
    public interface OnItemClick {
        void onItemClick(String data, int position);
    }

}
