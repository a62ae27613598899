/*
 * Opens the camera while the screen is resumed and shows its preview in a SurfaceView above a
 * result text. Each preview frame goes to a ZXing reader. The camera is opened in onResume and
 * released in onPause, so frames arrive only between those two calls. A frame that decodes
 * replaces the shown text; a frame with nothing found changes nothing.
 */
package tsou.zxing;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;

import tsou.lib.activity.UIFactory;

/**
 * The QR scanner: decodes the camera's preview frames and shows the text found.
 * Extra "ExtraHasBack" (boolean, shows a back button).
 */
@SuppressWarnings("deprecation")
public class MipcaActivityCapture extends Activity implements Camera.PreviewCallback {

	private SurfaceView mPreview;
	private TextView mResult;
	private Camera camera;
	private MultiFormatReader mReader = new MultiFormatReader();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout page = new LinearLayout(this);
		page.setOrientation(LinearLayout.VERTICAL);
		mPreview = new SurfaceView(this);
		page.addView(mPreview, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		mResult = new TextView(this);
		mResult.setTag("result");
		page.addView(mResult);
		// The back button goes below the result text only when the extra is true; the default is
		// false.
		if (getIntent().getBooleanExtra("ExtraHasBack", false)) {
			page.addView(new UIFactory(this).backButton());
		}
		setContentView(page);
	}

	@Override
	protected void onResume() {
		super.onResume();
		camera = Camera.open();
		try {
			camera.setPreviewDisplay(mPreview.getHolder());
		} catch (IOException e) {
			e.printStackTrace();
		}
		camera.setPreviewCallback(this);
		camera.startPreview();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The callback is cleared before the camera is released, so no frame is handed to a
		// released camera.
		camera.setPreviewCallback(null);
		camera.stopPreview();
		camera.release();
		camera = null;
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		Camera.Size size = camera.getParameters().getPreviewSize();
		// The crop covers the whole frame, and only the luminance plane at the start of the buffer
		// is read.
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width,
				size.height, 0, 0, size.width, size.height, false);
		try {
			Result result = mReader.decode(new BinaryBitmap(new HybridBinarizer(source)));
			mResult.setText(result.getText());
		} catch (ReaderException e) {
			// nothing found in this frame: keep scanning
		} finally {
			// reset clears the reader's state after every frame, whether or not a code was found.
			mReader.reset();
		}
	}
}
