// Stand-in for the maker's Pyramid IoC annotations (com.baidu.pyramid.annotation, not served by any registry).
// They only mark code: the lookups they stand for are written out in the *_Factory classes and in the
// @Inject methods themselves, so nothing reads them at run time.
package com.baidu.pyramid.annotation

/** A class whose @Inject methods hand out services. */
annotation class Autowired

/** A method that returns a service. */
annotation class Inject

/** A class that implements a service. */
annotation class Service

/** A service with one instance. */
annotation class Singleton
