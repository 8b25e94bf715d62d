/*
 * Full-screen guide in which a switch the user cannot tap flips on and off every second, and a
 * hand image shakes each time it turns on. onResume starts the blinking through startBlinking,
 * onPause and onDestroy cancel it, and each resume creates a fresh Timer because a cancelled one
 * cannot schedule again. An optional "_permission_title" extra only decides whether the title text
 * is replaced. Any touch reaching the activity closes it.
 */
package pribeno.solution.com.superspeed.ui.permission;

import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import app.drawables.AnimationIds;
import app.drawables.LayoutIds;
import app.drawables.ViewIds;

import java.util.Timer;
import java.util.TimerTask;

public class PermissionActivity extends AppCompatActivity {

    /**
     * Display only; onCreate makes it non-clickable so the user cannot change it.
     */
    SwitchCompat permissionSwitch;
    private Timer timer;
    private Handler handler;
    private ImageView handImage;
    private Animation shakeAnimation;
    private TextView titleView;
    private String permissionTitle = "";

    // Toggles the switch once a second and shakes the hand image when it turns on
    private void startBlinking() {
        // A Timer throws IllegalStateException if scheduled after cancel, so a new one is made on
        // every resume.
        this.timer = new Timer();
        this.handler = new Handler();
        this.timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the timer's background thread; posting through the Handler
                // created in onResume moves the view changes to the main thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (permissionSwitch.isChecked()) {
                            permissionSwitch.setChecked(false);
                        } else if (!permissionSwitch.isChecked()) {
                            permissionSwitch.setChecked(true);
                            handImage.startAnimation(shakeAnimation);
                        }
                    }
                });
            }
        }, 0, 1000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.permission_activity);
        // The window fills both dimensions.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        permissionSwitch = findViewById(ViewIds.permission_switch);
        titleView = findViewById(ViewIds.permission_title);
        handImage = findViewById(ViewIds.handImage);
        shakeAnimation = AnimationUtils.loadAnimation(this, AnimationIds.shake_anim);
        permissionSwitch.setClickable(false);

        try {
            // If there are no extras the call throws, the exception is swallowed and the field
            // keeps its initial empty string.
            permissionTitle = getIntent().getExtras().getString("_permission_title");
        } catch (Exception ex) {

        }


        // getString gives null when the key is missing from present extras, and only then is the
        // layout's own title kept.
        if (permissionTitle != null) {
            titleView.setText("Find Super Cleaner application and turn on switch.");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            this.timer.cancel();
        } catch (Exception localException) {
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            this.timer.cancel();
        } catch (Exception localException) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        startBlinking();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consumes every touch the activity receives and closes it.
        finish();
        return true;
    }
}
