package mvvm.android.arch.ui.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base activity of the application screens.
 */
public abstract class ArchActivity extends AppCompatActivity {
}
