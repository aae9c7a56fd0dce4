/*
 * Supplies TutoringViewModelFactory instances to a Dagger graph: create wraps a provider of the
 * map from ViewModel class to ViewModel provider. Each get call pulls a fresh map from that
 * provider and hands it to newInstance, which calls the constructor.
 */
package com.cysalor.connect.core.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

public final class TutoringViewModelFactory_Factory implements Factory<TutoringViewModelFactory> {
  private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider;

  public TutoringViewModelFactory_Factory(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider) {
    this.creatorsProvider = creatorsProvider;
  }

  @Override
  public TutoringViewModelFactory get() {
    // Nothing is cached here, so every call builds a new factory.
    return newInstance(creatorsProvider.get());
  }

  public static TutoringViewModelFactory_Factory create(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider) {
    return new TutoringViewModelFactory_Factory(creatorsProvider);
  }

  public static TutoringViewModelFactory newInstance(
      Map<Class<? extends ViewModel>, Provider<ViewModel>> creators) {
    return new TutoringViewModelFactory(creators);
  }
}
