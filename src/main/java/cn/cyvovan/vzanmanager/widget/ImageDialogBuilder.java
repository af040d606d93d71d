/*
 * Collects an image, a message and up to two button labels with listeners through chained setters,
 * then create assembles a themed CustomDialog from them. Each setter returns the builder, and
 * create uses only the values present when it runs. The button listeners receive the dialog and a
 * button constant. Closing the dialog is left to them, because the click handlers never dismiss
 * it.
 */
package cn.cyvovan.vzanmanager.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.cyvovan.vzanmanager.R;

public class ImageDialogBuilder {
  private Context context;
  private Bitmap image;
  private String message;
  private String positiveText;
  /**
   * Package-visible so that PositiveClickListener can call it with the dialog and BUTTON_POSITIVE.
   */
  DialogInterface.OnClickListener positiveListener;
  private String negativeText;
  DialogInterface.OnClickListener negativeListener;

  public ImageDialogBuilder(Context context) {
    this.context = context;
  }

  @SuppressLint("WrongViewCast")
 public CustomDialog create() {
    // instantiate the dialog with the custom Theme
    LayoutInflater inflater =
        (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // The message is shown in the view with id title; a null image leaves the image view without a
    // bitmap.
    final CustomDialog dialog = new CustomDialog(context, R.style.Dialog);
    View layout = inflater.inflate(R.layout.dialog_image, null);
    dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT));
    // set the dialog title
    ((TextView) layout.findViewById(R.id.title)).setText(message);
    ((ImageView) layout.findViewById(R.id.image)).setImageBitmap(image);
    // set the positive button
    if (positiveText != null) {
      ((Button) layout.findViewById(R.id.positiveButton)).setText(positiveText);
      // A label without a listener still shows the button but gives it no click handler, so
      // tapping it neither calls back nor closes the dialog.
      if (positiveListener != null) {
        ((Button) layout.findViewById(R.id.positiveButton))
            .setOnClickListener(new PositiveClickListener(this, dialog));
      }
    } else {
      // if no positive button text is provided hide the button
      layout.findViewById(R.id.positiveButton).setVisibility(View.GONE);
    }
    // set the cancel button
    if (negativeText != null) {
      ((Button) layout.findViewById(R.id.negativeButton)).setText(negativeText);
      // The negative button follows the same rule; a null label hides it even when a listener was
      // given.
      if (negativeListener != null) {
        ((Button) layout.findViewById(R.id.negativeButton))
            .setOnClickListener(new NegativeClickListener(this, dialog));
      }
    } else {
      // if no negative button text is provided hide the button
      layout.findViewById(R.id.negativeButton).setVisibility(View.GONE);
    }
    dialog.setContentView(layout);
    return dialog;
  }

  /**
   * 设置图片
   * 
   * @param image
   * @return
   */
  public ImageDialogBuilder setImage(Bitmap image) {
    this.image = image;
    return this;
  }

  public ImageDialogBuilder setMessage(String message) {
    this.message = message;
    return this;
  }

  /**
   * A null text hides this button in create, even when a listener is passed.
   */
  public ImageDialogBuilder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
    positiveText = text;
    positiveListener = listener;
    return this;
  }

  public ImageDialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
    negativeText = text;
    negativeListener = listener;
    return this;
  }

}
