/*
 * Registers a Dagger-Android subcomponent for StudentsView. Its factory is bound into the
 * class-keyed map of AndroidInjector factories, so injecting a StudentsView instance resolves its
 * members through that subcomponent.
 */
package com.cysalor.connect.modules.whiteboard.di;

import com.cysalor.connect.modules.whiteboard.presentation.view.custom.StudentsView;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = WhiteBoardFragmentBuilder_ContributeStudentsDialogFragment$app_googleRelease.StudentsViewSubcomponent.class)
public abstract class WhiteBoardFragmentBuilder_ContributeStudentsDialogFragment$app_googleRelease {
  /**
   * The constructor is private because the class only carries module annotations and is never
   * instantiated.
   */
  private WhiteBoardFragmentBuilder_ContributeStudentsDialogFragment$app_googleRelease() {}

  @Binds
  @IntoMap
  @ClassKey(StudentsView.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      StudentsViewSubcomponent.Factory builder);

  @Subcomponent
  public interface StudentsViewSubcomponent extends AndroidInjector<StudentsView> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<StudentsView> {}
  }
}
