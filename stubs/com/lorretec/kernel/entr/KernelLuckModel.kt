/* Stand-in for the kernel SDK's ad position model, handed from KernelTool to CoreResource. */
package com.lorretec.kernel.entr

class KernelLuckModel(val positionId: String)
