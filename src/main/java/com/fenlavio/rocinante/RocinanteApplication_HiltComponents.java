/*
 * Declares the app's Hilt components as abstract classes inside a holder that cannot be
 * instantiated, most of them with a nested Builder interface. The builders each component exposes
 * form a tree: SingletonC hands out the activity-retained and service builders, ActivityRetainedC
 * the activity builder, ActivityC the view and fragment builders, and FragmentC the
 * view-with-fragment builder. Each *BuilderModule interface binds a nested Builder to its general
 * builder type. The injector interfaces tie MainActivity to ActivityC and RocinanteApplication to
 * SingletonC.
 */
package com.fenlavio.rocinante;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import java.util.Map;
import java.util.Set;

import unnamed.ActivityComponent;
import unnamed.ActivityComponentBuilder;
import unnamed.ActivityComponentBuilderEntryPoint;
import unnamed.ActivityComponentEntryPoint;
import unnamed.ActivityEntryPoint;
import unnamed.ActivityRetainedComponent;
import unnamed.ActivityRetainedComponentBuilder;
import unnamed.ActivityRetainedComponentBuilderEntryPoint;
import unnamed.ActivityRetainedLifecycle;
import unnamed.ActivityRetainedLifecycleEntryPoint;
import unnamed.BaseFragment;
import unnamed.FragmentComponent;
import unnamed.FragmentComponentBuilder;
import unnamed.GeneratedComponent;
import unnamed.InternalFactoryFactory;
import unnamed.SavedStateHandle;
import unnamed.SavedStateHandleHolder;
import unnamed.ServiceComponent;
import unnamed.ServiceComponentBuilder;
import unnamed.ViewComponent;
import unnamed.ViewComponentBuilder;
import unnamed.ViewModelComponent;
import unnamed.ViewModelComponentBuilder;
import unnamed.ViewModelFactoriesEntryPoint;
import unnamed.ViewModelLifecycle;
import unnamed.ViewWithFragmentComponent;
import unnamed.ViewWithFragmentComponentBuilder;

public final class RocinanteApplication_HiltComponents {
  /**
   * Private, so the holder serves only as a namespace for the nested types.
   */
  private RocinanteApplication_HiltComponents() {
  }

  /**
   * Implementing MainActivity_GeneratedInjector makes this activity-level component the one that
   * injects MainActivity.
   */
  public abstract static class ActivityC implements MainActivity_GeneratedInjector,
      ActivityComponent,
      ActivityEntryPoint,
      ActivityComponentEntryPoint,
      GeneratedComponent {
    /**
     * activity(Activity) returns the builder, so it chains ahead of build().
     */
    public interface Builder extends ActivityComponentBuilder {
      @Override
      ActivityComponentBuilder activity(Activity activity);

      @Override
      ActivityComponent build();
    }

    @Override
    public abstract InternalFactoryFactory getHiltInternalFactoryFactory();

    /**
     * The view and fragment components are created from these builders, one level below the
     * activity.
     */
    public abstract ViewComponentBuilder viewComponentBuilder();

    public abstract FragmentComponentBuilder fragmentComponentBuilder();
  }

  /**
   * The view component for views inside a fragment; its builder is reached through
   * FragmentC.viewWithFragmentComponentBuilder().
   */
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    public interface Builder extends ViewWithFragmentComponentBuilder {
      ViewWithFragmentComponent build();

      ViewWithFragmentComponentBuilder view(View view);
    }
  }

  /**
   * Binds the concrete ActivityC.Builder to ActivityComponentBuilder. The other *BuilderModule
   * interfaces do the same for their own components.
   */
  public interface ActivityCBuilderModule {
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * The view component reached from ActivityC.viewComponentBuilder(); its builder takes the View
   * before build().
   */
  public abstract static class ViewC implements ViewComponent,
      GeneratedComponent {
    public interface Builder extends ViewComponentBuilder {
      ViewComponent build();

      ViewComponentBuilder view(View view);
    }
  }

  public interface ActivityRetainedCBuilderModule {
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Created through ActivityC.fragmentComponentBuilder(); it in turn hands out the
   * view-with-fragment builder.
   */
  public abstract static class FragmentC implements FragmentComponent,
      GeneratedComponent {
    public interface Builder extends FragmentComponentBuilder {
      FragmentComponent build();

      FragmentComponentBuilder fragment(BaseFragment fragment);
    }

    public abstract InternalFactoryFactory getHiltInternalFactoryFactory();

    public abstract ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder();
  }

  /**
   * A service component whose builder takes the Service and is exposed by
   * SingletonC.serviceComponentBuilder().
   */
  public abstract static class ServiceC implements ServiceComponent,
      GeneratedComponent {
    public interface Builder extends ServiceComponentBuilder {
      ServiceComponent build();

      ServiceComponentBuilder service(Service service);
    }
  }

  public interface FragmentCBuilderModule {
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * The root component: it injects RocinanteApplication and exposes the builders for the
   * activity-retained and service components.
   */
  public abstract static class SingletonC implements RocinanteApplication_GeneratedInjector,
      ActivityRetainedComponentBuilderEntryPoint,
      GeneratedComponent {
    @Override
    public abstract ActivityRetainedComponentBuilder retainedComponentBuilder();

    public abstract ServiceComponentBuilder serviceComponentBuilder();

    /**
     * Returns a raw Set whose element type is not declared here.
     */
    public abstract Set getDisableFragmentGetContextFix();
  }

  /**
   * A ViewModel component whose builder takes a SavedStateHandle and a ViewModelLifecycle. Its two
   * overridden getters return raw Maps.
   */
  public abstract static class ViewModelC implements ViewModelComponent,
      ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    public interface Builder extends ViewModelComponentBuilder {
      @Override
      ViewModelComponent build();

      @Override
      ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle);

      @Override
      ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle);
    }

    @Override
    public abstract Map getHiltViewModelMap();

    @Override
    public abstract Map getHiltViewModelAssistedMap();
  }

  public interface ViewWithFragmentCBuilderModule {
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  public interface ViewModelCBuilderModule {
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Sits between SingletonC and ActivityC: it is built from SingletonC.retainedComponentBuilder(),
   * creates activity components, and exposes its ActivityRetainedLifecycle.
   */
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentBuilderEntryPoint,
      ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    /**
     * The builder takes a SavedStateHandleHolder before build().
     */
    public interface Builder extends ActivityRetainedComponentBuilder {
      @Override
      ActivityRetainedComponent build();

      @Override
      ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder);
    }

    @Override
    public abstract ActivityComponentBuilder activityComponentBuilder();

    @Override
    public abstract ActivityRetainedLifecycle getActivityRetainedLifecycle();
  }

  public interface ServiceCBuilderModule {
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  public interface ViewCBuilderModule {
    ViewComponentBuilder bind(ViewC.Builder builder);
  }
}
