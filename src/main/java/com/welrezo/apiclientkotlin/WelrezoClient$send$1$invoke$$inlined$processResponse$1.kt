package com.welrezo.apiclientkotlin

import com.google.gson.reflect.TypeToken

// Type token used when processing a response in send
class `WelrezoClient$send$1$invoke$$inlined$processResponse$1` : TypeToken<Any>()
