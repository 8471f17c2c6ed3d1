package com.facebook.appevents

/** The view models' LiveData mappers under their own name: the same cases as m_2. */
typealias ValueMapper<T> = m_2<T>
