package com.welrezo.apiclientkotlin

import com.google.gson.reflect.TypeToken

// Type token for reading a batch response as a plain list
class `WelrezoClient$parseBatchResponse$intermediateType$1` : TypeToken<List<Any>>()
