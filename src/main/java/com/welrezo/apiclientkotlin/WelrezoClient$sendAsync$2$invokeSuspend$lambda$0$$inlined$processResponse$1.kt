package com.welrezo.apiclientkotlin

import com.google.gson.reflect.TypeToken

// Type token used when processing a response in sendAsync
class `WelrezoClient$sendAsync$2$invokeSuspend$lambda$0$$inlined$processResponse$1` : TypeToken<Any>()
