package com.cysalor.connect.base.presentation.viewmodel
