package com.renrivia.game;

/**
 * <p>This class is triggers DataBinding to generate the generated code for layout with data binding expressions.</p>
 * <p>This will trigger layout files in the following condition:
 * <ul>
 *     <li>They are in the same module as this class</li>
 *     <li>This Class is referenced in the project</li>
 * </ul>
 * </p>
 * <p>In case this module depends on another module that uses data binding, this file will trigger
 * in that module, instead of this module.</p>
 * <p>In case this module does not have direct dependency but includes a library that uses data binding,
 * the <b>include</b>d layout files will be triggered.
 *
 * <p>In case the separate data binding module consumes this module as an API, which is a very odd edge case
 * this module's generated code may become inaccessible. If you think this is a valid use case, please
 * file a bug.</p>
 *
 * <p>If this class is completely removed from the project, data binding will still work but it will also
 * generate the artifact for this module which may cause issues in the future.
 */
@SuppressWarnings("unused")
public class DataBindingTriggerClass {}
