package com.fenlavio.rocinante;

import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import unnamed.BarStyle;
import unnamed.ComposableContent;
import unnamed.ComposeView;
import unnamed.ContentLayoutDefaults;
import unnamed.EdgeToEdgeApi28;
import unnamed.EdgeToEdgeApi29;
import unnamed.EdgeToEdgeApi30;
import unnamed.EdgeToEdgeDefaults;
import unnamed.EdgeToEdgeImpl;
import unnamed.IconCache;
import unnamed.PeopleIconCache;
import unnamed.ResourcesPredicate;
import unnamed.SplashScreenApi31Compat;
import unnamed.SplashScreenCompat;
import unnamed.StringResources;

public final class MainActivity extends Hilt_MainActivity {
    public static final int $stable = 8;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // install() runs before super.onCreate and before the switch to Theme_Rocinante_Main. The
        // splash screen library requires it before super.onCreate, so keep this order.
        SplashScreenCompat splashScreen;
        if (Build.VERSION.SDK_INT >= 31) {
            splashScreen = new SplashScreenApi31Compat(this);
        } else {
            splashScreen = new SplashScreenCompat(this);
        }
        splashScreen.install();
        super.onCreate(savedInstanceState);
        setTheme(R.style.Theme_Rocinante_Main);
        // The status bar uses zero scrims. The navigation bar uses the default light and dark
        // scrims. Both follow the DARK_MODE check.
        BarStyle statusBarStyle = new BarStyle(ResourcesPredicate.DARK_MODE, 0, 0);
        ResourcesPredicate darkModeCheck = ResourcesPredicate.DARK_MODE;
        int lightScrim = EdgeToEdgeDefaults.lightScrim;
        BarStyle navigationBarStyle = new BarStyle(darkModeCheck, lightScrim, EdgeToEdgeDefaults.darkScrim);
        View decorView = getWindow().getDecorView();
        // Each getClass() throws NullPointerException when the value is null, so a missing decor
        // view, resources or window fails here.
        decorView.getClass();
        Resources resources = decorView.getResources();
        resources.getClass();
        boolean statusBarDark = ((Boolean) darkModeCheck.invoke(resources)).booleanValue();
        Resources resources2 = decorView.getResources();
        resources2.getClass();
        boolean navigationBarDark = ((Boolean) darkModeCheck.invoke(resources2)).booleanValue();
        int sdkInt = Build.VERSION.SDK_INT;
        // This picks the edge-to-edge implementation by API level: 30 and up, 29, 28, or the base
        // class below 28.
        EdgeToEdgeImpl edgeToEdge = sdkInt >= 30 ? new EdgeToEdgeApi30() : sdkInt >= 29 ? new EdgeToEdgeApi29() : sdkInt >= 28 ? new EdgeToEdgeApi28() : new EdgeToEdgeImpl();
        Window window = getWindow();
        window.getClass();
        edgeToEdge.setUp(statusBarStyle, navigationBarStyle, window, decorView, statusBarDark, navigationBarDark);
        Window window2 = getWindow();
        window2.getClass();
        edgeToEdge.adjustLayout(window2);
        ComposableContent themedContent = ComposableSingletons$MainActivityKt.INSTANCE.getThemedContentLambda();
        ComposeView composeView = null;
        // If content was set earlier, its first child is an existing ComposeView. That view is
        // reused, and no new view or owner tags are added.
        View childAt = ((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
        if (childAt instanceof ComposeView) {
            composeView = (ComposeView) childAt;
        }
        if (composeView != null) {
            composeView.setParentCompositionContext(null);
            composeView.setContent(themedContent);
            return;
        }
        // Both paths pass a null parent composition context before setting the same themed
        // content.
        ComposeView composeView2 = new ComposeView(this);
        composeView2.setParentCompositionContext(null);
        composeView2.setContent(themedContent);
        View decorView2 = getWindow().getDecorView();
        // Register the activity as owner on the decor view where none is set yet.
        if (IconCache.findViewTreeOwner(decorView2) == null) {
            decorView2.setTag(2131296474, this);
        }
        if (PeopleIconCache.findViewTreeOwner(decorView2) == null) {
            decorView2.setTag(2131296477, this);
        }
        if (StringResources.findViewTreeOwner(decorView2) == null) {
            decorView2.setTag(2131296476, this);
        }
        // The owner tags above are set before setContentView attaches the new view.
        setContentView(composeView2, ContentLayoutDefaults.defaultLayoutParams);
    }
}
