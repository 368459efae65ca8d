/*
 * Installs the splash screen, applies the main theme and edge-to-edge drawing, then shows the
 * Compose content from MainActivityKt.getThemedContentLambda. If the content area already holds a
 * ComposeView, only its content is replaced. Otherwise a new ComposeView is built, and the decor
 * view receives any missing lifecycle, ViewModel-store and saved-state owners before the view is
 * set as the content view.
 */
package com.fenlavio.rocinante;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.activity.EdgeToEdge;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.platform.ComposeView;
import androidx.core.splashscreen.SplashScreen;
import androidx.lifecycle.ViewTreeLifecycleOwner;
import androidx.lifecycle.ViewTreeViewModelStoreOwner;
import androidx.savedstate.ViewTreeSavedStateRegistryOwner;

import dagger.hilt.android.AndroidEntryPoint;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

@AndroidEntryPoint(ComponentActivity.class)
public final class MainActivity extends Hilt_MainActivity {
    public static final int $stable = 8;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installed ahead of super.onCreate so splash handling is in place before the activity's
        // own setup runs.
        SplashScreen.installSplashScreen(this);
        super.onCreate(savedInstanceState);
        setTheme(R.style.Theme_Rocinante_Main);
        EdgeToEdge.enable(this);
        Function2<Composer, Integer, Unit> themedContent = MainActivityKt.getThemedContentLambda();
        ComposeView composeView = null;
        // The first child of android.R.id.content is checked for an existing ComposeView, so a
        // second one is not added on top of it.
        View childAt = ((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
        if (childAt instanceof ComposeView) {
            composeView = (ComposeView) childAt;
        }
        if (composeView != null) {
            composeView.setParentCompositionContext(null);
            composeView.setContent(themedContent);
            return;
        }
        ComposeView newComposeView = new ComposeView(this);
        newComposeView.setParentCompositionContext(null);
        newComposeView.setContent(themedContent);
        View decorView = getWindow().getDecorView();
        // Register the activity as owner on the decor view where none is set yet.
        if (ViewTreeLifecycleOwner.get(decorView) == null) {
            decorView.setTag(androidx.lifecycle.runtime.R.id.view_tree_lifecycle_owner, this);
        }
        if (ViewTreeViewModelStoreOwner.get(decorView) == null) {
            decorView.setTag(androidx.lifecycle.viewmodel.R.id.view_tree_view_model_store_owner, this);
        }
        if (ViewTreeSavedStateRegistryOwner.get(decorView) == null) {
            decorView.setTag(androidx.savedstate.R.id.view_tree_saved_state_registry_owner, this);
        }
        // The owners set above must be present before this call attaches the view, because
        // ComposeView looks them up from the view tree when it is attached.
        setContentView(newComposeView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
