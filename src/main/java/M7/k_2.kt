package M7

/** kotlin-reflect's ClassConstructorDescriptor under its shrunk name. */
interface k_2 : J7.t_2
